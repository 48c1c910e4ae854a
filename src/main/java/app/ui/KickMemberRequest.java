package app.ui;

/** Removes a member from a group. Fails when the group or the member is unknown. */
final class KickMemberRequest extends AsyncHelper<Boolean> {
    KickMemberRequest(AccountSession session, int groupId, int userId) {
        super((Producer<Boolean>) resolver -> {
            ChatMenuState state = session.findState(groupId);
            GroupMember member = state == null ? null : state.findMember(userId);
            if (member == null) {
                resolver.reject(new IllegalArgumentException("no member " + userId + " in group " + groupId));
                return;
            }
            state.members.remove(member);
            state.membersCount.setValue(state.members.size());
            resolver.resolve(true);
        });
    }
}
