/*
 * Forwards every click on its view to ProfileFragment.toggleEditor with the fragment captured at
 * construction, ignoring which view was clicked.
 */
package app.ui;

import android.view.View;

/**
 * A OnClickListener wrapper.
 */
final class ToggleClickListener implements View.OnClickListener {
    private final ProfileFragment fragment;

    public ToggleClickListener(final ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        ProfileFragment.toggleEditor(this.fragment);
    }
}
