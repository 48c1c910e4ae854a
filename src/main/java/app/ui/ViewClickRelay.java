/*
 * Click listener that opens admin settings by calling GroupInfoFragment.openAdminSettings on the
 * stored fragment.
 */
package app.ui;

import android.view.View;

final class ViewClickRelay implements View.OnClickListener {
    private final GroupInfoFragment fragment;

    public ViewClickRelay(GroupInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GroupInfoFragment.openAdminSettings(fragment);
    }
}
