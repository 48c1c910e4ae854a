/*
 * Click listener that starts the leave flow through GroupInfoFragment.confirmLeave on the stored
 * fragment.
 */
package app.ui;

import android.view.View;

final class ViewClickRelay3 implements View.OnClickListener {
    private final GroupInfoFragment fragment;

    public ViewClickRelay3(GroupInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GroupInfoFragment.confirmLeave(fragment);
    }
}
