package app;

/** Request: this user stopped typing in the chat. */
public final class TypingStopRequest {
    public final Message peer;
    public final TypingType type;

    public TypingStopRequest(Message peer, TypingType type) {
        this.peer = peer;
        this.type = type;
    }
}
