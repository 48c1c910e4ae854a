/*
 * Holds a connection id and a progress code; from a session, this is one of the ConnectionState
 * values. When run, it reports the code to the enclosing channel's sink through onProgress.
 */
package app.ui;

final class ProgressTask implements Runnable {
    private final RemoteChannel.EventForwarder owner;

    private final long connectionId;

    private final int progress;

    @Override
    public final void run() {
        RemoteChannel.EventForwarder forwarder = owner;
        long id = connectionId;
        int prog = progress;
        forwarder.outer.sink.onProgress(id, prog);
    }

    public ProgressTask(RemoteChannel.EventForwarder forwarder, long connectionId, int progress) {
        this.owner = forwarder;
        this.connectionId = connectionId;
        this.progress = progress;
    }
}
