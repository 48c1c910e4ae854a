package app;

/** The address of a request about a chat: its peer and the access hash the server gave. */
public final class Message {
    public final Peer peer;
    public final long accessHash;

    public Message(Peer peer, long accessHash) {
        this.peer = peer;
        this.accessHash = accessHash;
    }
}
