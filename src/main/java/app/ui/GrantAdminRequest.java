package app.ui;

/** Makes a member an admin of a group. Fails when the group or the member is unknown. */
final class GrantAdminRequest extends AsyncHelper<Boolean> {
    GrantAdminRequest(AccountSession session, int groupId, int userId) {
        super((Producer<Boolean>) resolver -> {
            ChatMenuState state = session.findState(groupId);
            GroupMember member = state == null ? null : state.findMember(userId);
            if (member == null) {
                resolver.reject(new IllegalArgumentException("no member " + userId + " in group " + groupId));
                return;
            }
            member.admin = true;
            resolver.resolve(true);
        });
    }
}
