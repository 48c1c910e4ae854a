/*
 * Callbacks that a connection session uses to report messages, errors, status, progress states,
 * and blocks added or removed. Each call takes the session's connection id as its first argument.
 */
package app.ui;

public interface EventSink {
    void onMessage(long connectionId, long timestamp, String message);

    void onError(long connectionId, long timestamp, String message);

    void onClose(long connectionId, long timestamp);

    void onAck(long connectionId, long timestamp);

    void onStatus(long connectionId, long timestamp, int code, String message, String detail);

    void onProgress(long connectionId, int progress);

    void onItemAdded(long connectionId, Block item);

    void onItemRemoved(long connectionId, Block item);
}
