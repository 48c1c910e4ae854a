package app.ui;

import android.view.View;

/** The confirm button of the code screen: checks the entered code. */
final class ActionClickListener implements View.OnClickListener {
    private final ValidateCodeFragment fragment;

    ActionClickListener(ValidateCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.verifyCode();
    }
}
