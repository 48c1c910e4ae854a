package app.ui;

/** Saves the signed-in user's about text (null clears it); a user the session does not know fails the request. */
final class SaveRequest implements ResultListener<Boolean> {
    private final AccountSession session;
    private final String about;

    SaveRequest(AccountSession session, String about) {
        this.session = session;
        this.about = about;
    }

    @Override
    public void onResult(AsyncHelper.ResultCallback<Boolean> callback) {
        BlockedUser self = session.getMemberRepository().get(session.getUserId());
        if (self == null) {
            callback.onError(new IllegalStateException("no user " + session.getUserId()));
            return;
        }
        self.nameValue.setValue(about);
        callback.onSuccess(true);
    }
}
