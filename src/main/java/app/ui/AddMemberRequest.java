package app.ui;

/** Adds a user to a group, invited by the signed-in user. Fails when the group is unknown or the user is in it. */
final class AddMemberRequest implements ResultListener<Boolean> {
    private final AccountSession session;
    private final int groupId;
    private final int userId;

    AddMemberRequest(AccountSession session, int groupId, int userId) {
        this.session = session;
        this.groupId = groupId;
        this.userId = userId;
    }

    @Override
    public void onResult(AsyncHelper.ResultCallback<Boolean> callback) {
        session.addMember(groupId, userId).subscribe(callback);
    }
}
