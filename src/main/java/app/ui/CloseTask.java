/*
 * Holds a connection id and timestamp and, when run, delivers both to the enclosing channel's sink
 * as onAck. RemoteChannel.EventForwarder.onAck is the method that posts this task.
 */
package app.ui;

final class CloseTask implements Runnable {
    private final RemoteChannel.EventForwarder owner;

    private final long connectionId;

    private final long timestamp;

    @Override
    public final void run() {
        RemoteChannel.EventForwarder forwarder = owner;
        long id = connectionId;
        long ts = timestamp;
        forwarder.outer.sink.onAck(id, ts);
    }

    public CloseTask(RemoteChannel.EventForwarder forwarder, long connectionId, long timestamp) {
        this.owner = forwarder;
        this.connectionId = connectionId;
        this.timestamp = timestamp;
    }
}
