/*
 * When run, clears this user's reaction on one message of a peer by setting it to null through the
 * session, and yields no result.
 */
package app.ui;

/** Removes this user's reaction from a message. */
final class UnlikeRequest extends ApiRequest {
    private final AccountSession session;
    private final AvatarRequest peer;
    private final long messageId;

    UnlikeRequest(AccountSession session, AvatarRequest peer, long messageId, String reaction) {
        this.session = session;
        this.peer = peer;
        this.messageId = messageId;
    }

    @Override
    Object run() {
        session.setReaction(peer, messageId, null);
        return null;
    }
}
