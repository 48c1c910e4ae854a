/*
 * Click listener that ignores the clicked view and asks the bound GroupInfoFragment to handle a
 * refresh click.
 */
package app.ui;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    private final GroupInfoFragment fragment;

    public RefreshClickListener(GroupInfoFragment groupInfoFragment) {
        this.fragment = groupInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        GroupInfoFragment.onRefreshClick(this.fragment);
    }
}
