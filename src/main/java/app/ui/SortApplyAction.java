/*
 * Menu action that, when run, has the group list adapter confirm removing the stored member,
 * passing the adapter, activity, user and menu state.
 */
package app.ui;

final
class SortApplyAction implements ChoiceMenu.ItemAction {

    private final GroupListAdapter owner;
    private final StatusBarActivity model;
    private final BlockedUser user;
    private final ChatMenuState entry;

    public SortApplyAction(final GroupListAdapter owner, final StatusBarActivity statusBarActivity, final BlockedUser blockedUser, final ChatMenuState chatMenuState) {
        this.owner = owner;
        this.model = statusBarActivity;
        this.user = blockedUser;
        this.entry = chatMenuState;
    }

    @Override
    public final void run() {
        // Arguments go in the order activity, user, then state; SortConfirmClickListener passes
        // the state before the user.
        GroupListAdapter.confirmRemoveMember(owner, this.model, this.user, this.entry);
    }

}
