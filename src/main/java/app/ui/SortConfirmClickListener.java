/*
 * Dialog button handler that asks the group list adapter to kick the stored member, using the
 * activity and menu state captured when the dialog was built.
 */
package app.ui;

import android.content.DialogInterface;

final
class SortConfirmClickListener implements DialogInterface.OnClickListener {

    private final GroupListAdapter owner;
    private final StatusBarActivity model;
    private final ChatMenuState entry;
    private final BlockedUser user;

    public SortConfirmClickListener(final GroupListAdapter owner, final StatusBarActivity statusBarActivity, final ChatMenuState chatMenuState, final BlockedUser blockedUser) {
        this.owner = owner;
        this.model = statusBarActivity;
        this.entry = chatMenuState;
        this.user = blockedUser;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Here the menu state comes before the user, the reverse of the order SortApplyAction uses
        // for confirmRemoveMember.
        GroupListAdapter.kickMember(owner, this.model, this.entry, this.user);
    }
}
