/*
 * Sets up a channel whose peer callbacks reach a ChannelListener only through tasks posted to a
 * Preference. The constructor builds a registry id from the preference name and channel id, wraps
 * a PostingListener bridge with the peer configs in a PeerSetup, and asks ComponentRegistry to
 * create the dispatcher. Each bridge callback captures its arguments in a task and posts it
 * through connectionInfo. The task then calls the matching method on listener by way of the
 * bridge's outer field. onPeerLeft and onFrame post ChannelCloseTask and StateUpdateTask instead
 * of the Dispatch tasks.
 */
package app.ui;

import java.util.List;

/**
 * Channel actor whose listener callbacks are posted through {@link #connectionInfo}.
 */
public final class EventChannel extends ChannelBase {

    /**
     * Used both for the registry id prefix and as the target of every posted callback task.
     */
    final Preference connectionInfo;

    /**
     * Called only from the posted tasks, never directly by the bridge.
     */
    final ChannelListener listener;

    public EventChannel(
        List<PeerInfo> key,
        ClientConfig config,
        ClientConfig fallbackConfig,
        StringRes<Layout2> peerId,
        ChannelListener listener,
        ActorContext context,
        Preference connectionInfo,
        String channelId
    ) {
        // Both fields are set before the bridge and dispatcher exist, since bridge callbacks post
        // through connectionInfo and the tasks read listener.
        this.connectionInfo = connectionInfo;
        this.listener = listener;
        final ComponentRegistry rtc = ComponentRegistry.getInstance();
        // Example: a name of "calls" with channelId "42" gives the id "calls/42".
        final String id = connectionInfo.name + "/" + channelId;
        final StringRes<Layout2> receivers = peerId.copy();
        final PostingListener bridge = new PostingListener();
        // The bridge, not listener, is what the peer setup calls back.
        final PeerSetup contextWithFactory = new PeerSetup(key, config, fallbackConfig, receivers, bridge, context);
        final ResourceRef.AttrRes contextWithChannel = new ResourceRef.AttrRes(null, contextWithFactory, null);
        // dispatcher is assigned only here, from the registry's create call.
        this.dispatcher = rtc.create(contextWithChannel, id);
    }

    /**
     * Forwards every callback to {@link #listener} by posting a task through {@link #connectionInfo}.
     */
    final class PostingListener implements ChannelListener {

        // Lets the posted tasks reach the enclosing channel.
        final EventChannel outer = EventChannel.this;

        @Override
        public final void onMessage(long channelId, String message) {
            final DispatchMessageTask task = new DispatchMessageTask(this, channelId, message);
            // The second argument to post is always null in this class.
            connectionInfo.post(task, null);
        }

        @Override
        public final void onNotice(long channelId, String notice) {
            final DispatchNoticeTask task = new DispatchNoticeTask(this, channelId, notice);
            connectionInfo.post(task, null);
        }

        @Override
        public final void onEvent(long channelId, int type, String tag, String val) {
            final DispatchEventTask task = new DispatchEventTask(this, channelId, type, tag, val);
            connectionInfo.post(task, null);
        }

        @Override
        public final void onPeerJoined(long traceId) {
            // The peer-joined callback posts a DispatchPeerLeftTask, whose run calls the
            // listener's onPeerJoined.
            final DispatchPeerLeftTask task = new DispatchPeerLeftTask(this, traceId);
            connectionInfo.post(task, null);
        }

        @Override
        public final void onPeerLeft(long token) {
            // Peer departure posts ChannelCloseTask with the token.
            final ChannelCloseTask task = new ChannelCloseTask(this, token);
            connectionInfo.post(task, null);
        }

        @Override
        public final void onFrame(Layout2 frame) {
            // Frames are posted as StateUpdateTask rather than a Dispatch task.
            final StateUpdateTask task = new StateUpdateTask(this, frame);
            connectionInfo.post(task, null);
        }

        @Override
        public final void onPacket(Layout2 packet) {
            final DispatchPacketTask task = new DispatchPacketTask(this, packet);
            connectionInfo.post(task, null);
        }
    }
}
