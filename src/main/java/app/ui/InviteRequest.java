package app.ui;

/**
 * Joins the group whose invite link was opened: the signed-in user becomes a member (a member already stays one),
 * and the group's id comes back. A link of no known group fails.
 */
final class InviteRequest extends AsyncHelper<Integer> {
    InviteRequest(AccountSession session, String link) {
        super((Producer<Integer>) resolver -> {
            android.util.SparseArray<ChatMenuState> groups = session.getGroupRepository();
            for (int i = 0; i < groups.size(); i++) {
                ChatMenuState group = groups.valueAt(i);
                String groupLink = group.typeSource.getValue();
                if (groupLink != null && (groupLink.equals(link) || groupLink.endsWith("/" + link))) {
                    if (group.findMember(session.getUserId()) == null) {
                        group.members.add(new GroupMember(session.getUserId(), false, session.getUserId()));
                        group.membersCount.setValue(group.members.size());
                    }
                    resolver.resolve(group.id);
                    return;
                }
            }
            resolver.reject(new IllegalArgumentException("no group has the invite link " + link));
        });
    }
}
