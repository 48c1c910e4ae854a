/*
 * Runnable posted by PostingListener.onEvent. It keeps the channel id, type code, tag and value
 * from construction and later passes them to the enclosing channel's listener, so the listener
 * sees the event's values on whatever thread connectionInfo runs posted tasks.
 */
package app.ui;

final class DispatchEventTask implements Runnable {
    private final EventChannel.PostingListener owner;
    private final long channelId;
    private final int code;
    private final String key;
    private final String value;

    @Override
    public final void run() {
        final EventChannel.PostingListener bridge = owner;
        final long traceId = channelId;
        final int type = code;
        final String tag = key;
        final String val = value;
        // The bridge's outer field reaches the EventChannel that owns the real listener.
        bridge.outer.listener.onEvent(traceId, type, tag, val);
    }

    public DispatchEventTask(EventChannel.PostingListener owner, long channelId, int code, String key, String value) {
        this.owner = owner;
        this.channelId = channelId;
        this.code = code;
        this.key = key;
        this.value = value;
    }
}
