/*
 * Forwards every click on its view to ProfileFragment.onButtonClick with the fragment captured at
 * construction, ignoring which view was clicked.
 */
package app.ui;

import android.view.View;

/**
 * A OnClickListener wrapper.
 */
final class ButtonClickListener implements View.OnClickListener {
    private final ProfileFragment fragment;

    public ButtonClickListener(final ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        ProfileFragment.onButtonClick(this.fragment);
    }
}
