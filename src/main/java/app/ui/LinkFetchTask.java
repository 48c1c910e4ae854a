package app.ui;

/**
 * Asks the session for the invite link of a group; the session's actor answers the request's callback with the link.
 * {@link LinkRevokeTask} asks for a new link in place of the old one.
 */
public class LinkFetchTask implements ResultListener<String> {
    /** The message that the session's actor receives. */
    public static final class Request {
        public final int chatId;
        public final boolean revoke;
        public final AsyncHelper.ResultCallback<String> callback;

        Request(int chatId, boolean revoke, AsyncHelper.ResultCallback<String> callback) {
            this.chatId = chatId;
            this.revoke = revoke;
            this.callback = callback;
        }
    }

    private final Session session;
    private final int chatId;
    private final boolean revoke;

    public LinkFetchTask(Session session, int chatId) {
        this(session, chatId, false);
    }

    LinkFetchTask(Session session, int chatId, boolean revoke) {
        this.session = session;
        this.chatId = chatId;
        this.revoke = revoke;
    }

    public final void execute(AsyncHelper.ResultCallback<String> callback) {
        onResult(callback);
    }

    @Override
    public final void onResult(AsyncHelper.ResultCallback<String> callback) {
        session.self().send(new Request(chatId, revoke, callback));
    }
}
