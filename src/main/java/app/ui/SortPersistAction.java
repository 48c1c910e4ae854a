/*
 * Menu action that navigates from the stored activity to the stored user through the group list
 * adapter.
 */
package app.ui;

final
class SortPersistAction implements ChoiceMenu.ItemAction {

    private final StatusBarActivity model;
    private final BlockedUser user;

    public SortPersistAction(final StatusBarActivity statusBarActivity, final BlockedUser blockedUser) {
        this.model = statusBarActivity;
        this.user = blockedUser;
    }

    @Override
    public final void run() {
        GroupListAdapter.navigateToUser(this.model, this.user);
    }
}
