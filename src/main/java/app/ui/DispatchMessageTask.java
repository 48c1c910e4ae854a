/*
 * Runnable posted by PostingListener.onMessage that later passes the captured id and text to the
 * channel listener's onMessage.
 */
package app.ui;

final class DispatchMessageTask implements Runnable {
    private final EventChannel.PostingListener owner;
    private final long channelId;
    private final String payload;

    @Override
    public final void run() {
        final EventChannel.PostingListener bridge = owner;
        bridge.outer.listener.onMessage(channelId, payload);
    }

    public DispatchMessageTask(EventChannel.PostingListener owner, long traceId, String data) {
        this.owner = owner;
        channelId = traceId;
        payload = data;
    }
}
