/*
 * Runnable posted by PostingListener.onPeerJoined; run passes the captured port to the listener's
 * onPeerJoined.
 */
package app.ui;

final class DispatchPeerLeftTask implements Runnable {
    private final EventChannel.PostingListener owner;
    private final long channelId;

    @Override
    public final void run() {
        final EventChannel.PostingListener bridge = owner;
        bridge.outer.listener.onPeerJoined(channelId);
    }

    public DispatchPeerLeftTask(EventChannel.PostingListener owner, long traceId) {
        this.owner = owner;
        this.channelId = traceId;
    }
}
