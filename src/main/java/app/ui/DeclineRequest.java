package app.ui;

/**
 * Request: this side refuses the incoming call.
 */
public final class DeclineRequest {
    public final long sessionId;

    public DeclineRequest(long sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "DeclineRequest{" + "sessionId=" + sessionId + "}";
    }
}
