/*
 * Click listener that passes each click to ShareMenuFragment.handleBack for the fragment it was
 * built with; the clicked view is not used.
 */
package app.ui;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private final ShareMenuFragment fragment;

    public BackClickListener(ShareMenuFragment shareMenuFragment) {
        this.fragment = shareMenuFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShareMenuFragment.handleBack(this.fragment);
    }
}
