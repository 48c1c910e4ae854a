/*
 * Runnable posted by PostingListener.onNotice that later passes the captured id and notice type to
 * the channel listener's onNotice.
 */
package app.ui;

final class DispatchNoticeTask implements Runnable {
    private final EventChannel.PostingListener owner;
    private final long channelId;
    private final String payload;

    @Override
    public final void run() {
        final EventChannel.PostingListener bridge = owner;
        bridge.outer.listener.onNotice(channelId, payload);
    }

    public DispatchNoticeTask(EventChannel.PostingListener owner, long traceId, String type) {
        this.owner = owner;
        channelId = traceId;
        payload = type;
    }
}
