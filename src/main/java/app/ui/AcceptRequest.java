package app.ui;

/**
 * Request: this side takes the incoming call.
 */
public final class AcceptRequest {
    public final long sessionId;

    public AcceptRequest(long sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "AcceptRequest{" + "sessionId=" + sessionId + "}";
    }
}
