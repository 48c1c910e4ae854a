package app;

/** Request: this user is typing in the chat. */
public final class TypingRequest {
    public final Message peer;
    public final TypingType type;

    public TypingRequest(Message peer, TypingType type) {
        this.peer = peer;
        this.type = type;
    }
}
