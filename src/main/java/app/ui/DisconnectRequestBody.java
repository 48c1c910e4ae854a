package app.ui;

/**
 * Request: join the known call; the reply (DoCall) names its call bus.
 */
public final class DisconnectRequestBody {
    public final long sessionId;

    public DisconnectRequestBody(long sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "DisconnectRequestBody{" + "sessionId=" + sessionId + "}";
    }
}
