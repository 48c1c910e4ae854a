package app;

/** A request about a peer: the chat, the id the server gave it, and its label. */
public final class PeerRequest {
    public final int chatId;
    public final long id;
    public final String label;

    public PeerRequest(int chatId, long id, String label) {
        this.chatId = chatId;
        this.id = id;
        this.label = label;
    }
}
