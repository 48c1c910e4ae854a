package app.ui;

import android.view.View;

/** The "wrong number/address" button of the code screen: asks whether to change it. */
final class CancelClickListener3 implements View.OnClickListener {
    private final ValidateCodeFragment fragment;

    CancelClickListener3(ValidateCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showChangeDialog();
    }
}
