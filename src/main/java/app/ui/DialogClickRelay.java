/*
 * Dialog button listener that calls GroupInfoFragment.leave on the stored fragment.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogClickRelay implements DialogInterface.OnClickListener {
    private final GroupInfoFragment fragment;

    public DialogClickRelay(GroupInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any button index (which) triggers leave.
        GroupInfoFragment.leave(fragment);
    }
}
