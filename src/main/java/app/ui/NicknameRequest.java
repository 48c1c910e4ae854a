package app.ui;

/** Changes the signed-in user's nickname; a user the session does not know fails the request. */
final class NicknameRequest implements ResultListener<Boolean> {
    private final AccountSession session;
    private final String nick;

    NicknameRequest(AccountSession session, String nick) {
        this.session = session;
        this.nick = nick;
    }

    @Override
    public void onResult(AsyncHelper.ResultCallback<Boolean> callback) {
        BlockedUser self = session.getMemberRepository().get(session.getUserId());
        if (self == null) {
            callback.onError(new IllegalStateException("no user " + session.getUserId()));
            return;
        }
        self.nick.setValue(nick);
        callback.onSuccess(true);
    }
}
