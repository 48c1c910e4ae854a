/*
 * Click listener that ignores the clicked view and asks the bound GroupInfoFragment to handle a
 * retry click.
 */
package app.ui;

import android.view.View;

final class RetryClickListener2 implements View.OnClickListener {
    private final GroupInfoFragment fragment;

    public RetryClickListener2(GroupInfoFragment groupInfoFragment) {
        this.fragment = groupInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        GroupInfoFragment.onRetryClick(this.fragment);
    }
}
