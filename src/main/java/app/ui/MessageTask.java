/*
 * Holds a connection id, timestamp and message posted by a forwarder's onMessage. When run, it
 * delivers them unchanged to the enclosing channel's sink through onMessage. The sink therefore
 * sees the call wherever the task is executed.
 */
package app.ui;

final class MessageTask implements Runnable {
    private final RemoteChannel.EventForwarder owner;

    private final long connectionId;

    private final long timestamp;

    private final String message;

    @Override
    public final void run() {
        RemoteChannel.EventForwarder forwarder = owner;
        long id = connectionId;
        long ts = timestamp;
        String msg = message;
        forwarder.outer.sink.onMessage(id, ts, msg);
    }

    public MessageTask(RemoteChannel.EventForwarder forwarder, long connectionId, long timestamp, String message) {
        this.owner = forwarder;
        this.connectionId = connectionId;
        this.timestamp = timestamp;
        this.message = message;
    }
}
