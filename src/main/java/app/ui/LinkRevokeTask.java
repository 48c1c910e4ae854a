package app.ui;

/** Revokes a group's invite link; the answer is the new link. */
public final class LinkRevokeTask extends LinkFetchTask {
    public LinkRevokeTask(Session session, int chatId) {
        super(session, chatId, true);
    }
}
