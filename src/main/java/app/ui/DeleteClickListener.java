/*
 * Forwards every click on its view to ProfileFragment.onDeleteClick with the fragment captured at
 * construction, ignoring which view was clicked.
 */
package app.ui;

import android.view.View;

/**
 * A OnClickListener wrapper.
 */
final class DeleteClickListener implements View.OnClickListener {
    private final ProfileFragment fragment;

    public DeleteClickListener(final ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        ProfileFragment.onDeleteClick(this.fragment);
    }
}
