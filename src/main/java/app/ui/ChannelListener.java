/*
 * Callbacks a channel delivers; EventChannel.PostingListener implements them by posting each call
 * as a task to the wrapped listener.
 */
package app.ui;

/**
 * Callbacks of a channel.
 */
public interface ChannelListener {

    void onMessage(long traceId, String data);

    void onNotice(long traceId, String type);

    void onEvent(long channelId, int type, String tag, String val);

    void onFrame(Layout2 frame);

    void onPacket(Layout2 pkt);

    void onPeerJoined(long port);

    void onPeerLeft(long port);
}
