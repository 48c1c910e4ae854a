/*
 * Click listener that calls GroupInfoFragment.openMembers on the stored fragment; the clicked view
 * is ignored.
 */
package app.ui;

import android.view.View;

final class ViewClickRelay2 implements View.OnClickListener {
    private final GroupInfoFragment fragment;

    public ViewClickRelay2(GroupInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GroupInfoFragment.openMembers(fragment);
    }
}
