/*
 * Click listener that forwards every click to ShareMenuFragment.handleCancel with its stored
 * fragment, without using the clicked view.
 */
package app.ui;

import android.view.View;

final class CancelClickListener4 implements View.OnClickListener {
    private final ShareMenuFragment fragment;

    public CancelClickListener4(ShareMenuFragment shareMenuFragment) {
        this.fragment = shareMenuFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShareMenuFragment.handleCancel(this.fragment);
    }
}
