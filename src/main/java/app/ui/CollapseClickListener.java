/*
 * Click listener that ignores which view was clicked and asks the bound GroupInfoFragment to
 * handle a collapse click.
 */
package app.ui;

import android.view.View;

final class CollapseClickListener implements View.OnClickListener {
    private final GroupInfoFragment fragment;

    public CollapseClickListener(GroupInfoFragment groupInfoFragment) {
        this.fragment = groupInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        GroupInfoFragment.onCollapseClick(this.fragment);
    }
}
