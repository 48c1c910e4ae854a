package app.ui;

/**
 * Joining the call bus named by the token, within the timeout.
 */
final class ConnectRequest {
    final String token;
    final long timeoutMs;

    ConnectRequest(String token, long timeoutMs) {
        this.token = token;
        this.timeoutMs = timeoutMs;
    }
}
