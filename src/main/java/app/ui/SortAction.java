/*
 * Menu action that opens the user screen for the stored blocked user through the group list
 * adapter.
 */
package app.ui;

final
class SortAction implements ChoiceMenu.ItemAction {

    private final StatusBarActivity model;
    private final BlockedUser user;

    public SortAction(final StatusBarActivity statusBarActivity, final BlockedUser blockedUser) {
        this.model = statusBarActivity;
        this.user = blockedUser;
    }

    @Override
    public final void run() {
        GroupListAdapter.openUserScreen(this.model, this.user);
    }

}
