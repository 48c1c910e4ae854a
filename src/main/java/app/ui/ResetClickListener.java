/*
 * Click listener that ignores the clicked view and asks the bound GroupInfoFragment to handle a
 * reset click.
 */
package app.ui;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
    private final GroupInfoFragment fragment;

    public ResetClickListener(GroupInfoFragment groupInfoFragment) {
        this.fragment = groupInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        GroupInfoFragment.onResetClick(this.fragment);
    }
}
