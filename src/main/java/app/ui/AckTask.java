/*
 * Holds a connection id and timestamp taken from a forwarder's onClose call. When run, it passes
 * both to the enclosing channel's sink through onClose.
 */
package app.ui;

final class AckTask implements Runnable {
    private final RemoteChannel.EventForwarder owner;

    private final long connectionId;

    private final long timestamp;

    @Override
    public final void run() {
        RemoteChannel.EventForwarder forwarder = owner;
        long id = connectionId;
        long ts = timestamp;
        forwarder.outer.sink.onClose(id, ts);
    }

    public AckTask(RemoteChannel.EventForwarder forwarder, long connectionId, long timestamp) {
        this.owner = forwarder;
        this.connectionId = connectionId;
        this.timestamp = timestamp;
    }
}
