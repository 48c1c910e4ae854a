package app.ui;

/** Takes a member's admin rights in a group away. Fails when the group or the member is unknown. */
final class RevokeAdminRequest extends AsyncHelper<Boolean> {
    RevokeAdminRequest(AccountSession session, int groupId, int userId) {
        super((Producer<Boolean>) resolver -> {
            ChatMenuState state = session.findState(groupId);
            GroupMember member = state == null ? null : state.findMember(userId);
            if (member == null) {
                resolver.reject(new IllegalArgumentException("no member " + userId + " in group " + groupId));
                return;
            }
            member.admin = false;
            resolver.resolve(true);
        });
    }
}
