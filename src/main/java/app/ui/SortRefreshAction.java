package app.ui;

final
class SortRefreshAction implements ChoiceMenu.ItemAction {

    private final GroupListAdapter owner;
    private final boolean enabled;

    private final ChatMenuState entry;
    private final BlockedUser user;

    public SortRefreshAction(final GroupListAdapter this$0, final boolean b, final ChatMenuState chatMenuState, final BlockedUser blockedUser) {
        this.owner = this$0;
        enabled = b;
        entry = chatMenuState;
        user = blockedUser;
    }

    @Override
    public final void run() {
        GroupListAdapter.toggleAdmin(owner, enabled, entry, user);
    }

}
