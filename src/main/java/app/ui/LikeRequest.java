/*
 * An ApiRequest whose run sets the reaction on the message through the session and returns the
 * reaction string as its result.
 */
package app.ui;

/** Likes a message with a reaction. */
final class LikeRequest extends ApiRequest {
    private final AccountSession session;
    private final AvatarRequest peer;
    private final long messageId;
    private final String reaction;

    LikeRequest(AccountSession session, AvatarRequest peer, long messageId, String reaction) {
        this.session = session;
        this.peer = peer;
        this.messageId = messageId;
        this.reaction = reaction;
    }

    @Override
    Object run() {
        session.setReaction(peer, messageId, reaction);
        return reaction;
    }
}
