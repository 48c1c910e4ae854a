package app.ui;

/** Changes the signed-in user's name; a user the session does not know fails the request. */
final class NameRequest implements ResultListener<Boolean> {
    private final AccountSession session;
    private final String name;

    NameRequest(AccountSession session, String name) {
        this.session = session;
        this.name = name;
    }

    @Override
    public void onResult(AsyncHelper.ResultCallback<Boolean> callback) {
        BlockedUser self = session.getMemberRepository().get(session.getUserId());
        if (self == null) {
            callback.onError(new IllegalStateException("no user " + session.getUserId()));
            return;
        }
        self.displayName.setValue(name);
        callback.onSuccess(true);
    }
}
