/*
 * Holds a connection id, timestamp, code, message and detail taken from a forwarder's onStatus
 * call. When run, it passes all five in the same order to the enclosing channel's sink through
 * onStatus.
 */
package app.ui;

final class StatusTask implements Runnable {
    private final RemoteChannel.EventForwarder owner;

    private final long connectionId;

    private final long timestamp;

    private final int code;

    private final String message;

    private final String detail;

    @Override
    public final void run() {
        RemoteChannel.EventForwarder forwarder = owner;
        long id = connectionId;
        long ts = timestamp;
        int stCode = code;
        String msg = message;
        String det = detail;
        // The argument order matches EventSink.onStatus: id, timestamp, code, message, then
        // detail.
        forwarder.outer.sink.onStatus(id, ts, stCode, msg, det);
    }

    public StatusTask(RemoteChannel.EventForwarder forwarder, long connectionId, long timestamp, int code, String message, String detail) {
        this.owner = forwarder;
        this.connectionId = connectionId;
        this.timestamp = timestamp;
        this.code = code;
        this.message = message;
        this.detail = detail;
    }
}
