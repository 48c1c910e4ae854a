/*
 * Forwards every click on its view to ProfileFragment.onClickAction with the fragment captured at
 * construction, ignoring which view was clicked.
 */
package app.ui;

import android.view.View;

/**
 * A OnClickListener wrapper.
 */
final class ClickActionListener implements View.OnClickListener {
    private final ProfileFragment fragment;

    public ClickActionListener(final ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        ProfileFragment.onClickAction(this.fragment);
    }
}
