/*
 * Menu action that has the group list adapter toggle the stored member's admin rights, in the
 * direction set by a flag.
 */
package app.ui;

final
class SortRefreshAction implements ChoiceMenu.ItemAction {

    private final GroupListAdapter owner;
    /**
     * Fixed at construction and passed unchanged to toggleAdmin, so one action always makes the
     * same kind of change.
     */
    private final boolean revoke;

    private final ChatMenuState entry;
    private final BlockedUser user;

    public SortRefreshAction(final GroupListAdapter owner, final boolean revoke, final ChatMenuState entry, final BlockedUser user) {
        this.owner = owner;
        this.revoke = revoke;
        this.entry = entry;
        this.user = user;
    }

    @Override
    public final void run() {
        GroupListAdapter.toggleAdmin(owner, revoke, entry, user);
    }

}
