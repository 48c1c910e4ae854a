/*
 * Forwards every click on its view to ProfileFragment.onResetClick with the fragment captured at
 * construction, ignoring which view was clicked.
 */
package app.ui;

import android.view.View;

/**
 * A OnClickListener wrapper.
 */
final class ResetClickListener2 implements View.OnClickListener {
    private final ProfileFragment fragment;

    public ResetClickListener2(final ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        ProfileFragment.onResetClick(this.fragment);
    }
}
