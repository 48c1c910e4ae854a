/*
 * Forwards every click on its view to ProfileFragment.onSimpleClick with the fragment captured at
 * construction, ignoring which view was clicked.
 */
package app.ui;

import android.view.View;

/**
 * A OnClickListener wrapper.
 */
final class SimpleClickListener implements View.OnClickListener {
    private final ProfileFragment fragment;

    public SimpleClickListener(final ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        ProfileFragment.onSimpleClick(this.fragment);
    }
}
