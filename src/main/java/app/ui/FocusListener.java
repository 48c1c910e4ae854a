package app.ui;

import android.view.View;

/** Tells the input bar that its message field gained or lost the focus. */
final class FocusListener implements View.OnFocusChangeListener {
    private final InputBarFragment fragment;

    FocusListener(InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        InputBarFragment.onInputFocusChanged(fragment);
    }
}
