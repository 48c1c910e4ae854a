/*
 * Holds one connection's status report in a call: the connection and session ids, a numeric code,
 * and the message and detail strings, all fixed at construction.
 */
package app.ui;

/**
 * Call event: details (a candidate) of a connection.
 */
public final class StatusEvent {
    final long connectionId;
    final long sessionId;
    final int code;
    final String message;
    final String detail;

    public StatusEvent(long connectionId, long sessionId, int code, String message, String detail) {
        this.connectionId = connectionId;
        this.sessionId = sessionId;
        this.code = code;
        this.message = message;
        this.detail = detail;
    }
}
