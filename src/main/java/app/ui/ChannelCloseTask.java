/*
 * Holds a channel id and, when run, reports it to the posting listener's outer listener through
 * onPeerLeft. The callback therefore happens wherever the task is executed.
 */
package app.ui;

final class ChannelCloseTask implements Runnable {
    private final EventChannel.PostingListener owner;

    private final long id;

    @Override
    public final void run() {
        EventChannel.PostingListener postingListener = owner;
        long channelId = id;
        postingListener.outer.listener.onPeerLeft(channelId);
    }

    public ChannelCloseTask(EventChannel.PostingListener postingListener, long channelId) {
        this.owner = postingListener;
        this.id = channelId;
    }
}
