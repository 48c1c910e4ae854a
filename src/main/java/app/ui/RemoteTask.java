package app.ui;

/** Clears the history of a chat: its messages leave the session's store, and with them its row. */
final class RemoteTask implements ResultListener<Boolean> {
    private final AccountSession session;
    private final AvatarRequest peer;

    RemoteTask(AccountSession session, AvatarRequest peer) {
        this.session = session;
        this.peer = peer;
    }

    @Override
    public void onResult(AsyncHelper.ResultCallback<Boolean> callback) {
        session.getChatMessages(peer).clear();
        callback.onSuccess(true);
    }
}
