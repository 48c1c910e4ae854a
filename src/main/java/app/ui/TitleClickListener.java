/*
 * Click listener that passes both the fragment and the clicked view to
 * ShareMenuFragment.handleTitleClick, unlike the back and cancel listeners, which drop the view.
 */
package app.ui;

import android.view.View;

final class TitleClickListener implements View.OnClickListener {
    private final ShareMenuFragment fragment;

    public TitleClickListener(ShareMenuFragment shareMenuFragment) {
        this.fragment = shareMenuFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShareMenuFragment.handleTitleClick(this.fragment, view);
    }
}
