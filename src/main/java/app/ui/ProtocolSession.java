package app.ui;

import java.util.HashSet;

/**
 * The call session of a call bus: it hands the bus's events to the connection session of the call
 * (through a RemoteChannel, with this side's media attached) and hands what that session reports
 * back to the bus (relay): offers, answers, candidates and acks to the peer's link, progress and
 * media to the bus's owner.
 */
final class ProtocolSession extends BaseSession implements EventSink {
    /** The session starts again: a started connection is replaced by a new one. */
    static final class Restart {
    }

    /** The peer's media is paused (true) or played. */
    static final class Pause {
        final boolean value;

        Pause(boolean value) {
            this.value = value;
        }
    }

    /** This side's media is sent (true) or not. */
    static final class Enable {
        final boolean value;

        Enable(boolean value) {
            this.value = value;
        }
    }

    private final CallListener relay;
    private final ClientConfig config;
    private final HashSet<Long> links = new HashSet<>();
    private RemoteChannel channel;
    private LocalMedia media;
    private long handle;
    private boolean started;
    private boolean paused;
    private boolean enabled = true;
    private ConfigEvent lastConfig;
    private PeersEvent lastPeers;

    ProtocolSession(CallListener relay, ClientConfig config, ActorContext sessionParams) {
        super(sessionParams);
        this.relay = relay;
        this.config = config;
    }

    @Override
    public void onStart() {
        open();
    }

    private void open() {
        channel = new RemoteChannel(++handle, this, config, self(), context);
        final LocalMedia local = new LocalMedia(false);
        media = local;
        channel.dispatcher.dispatch(new ConnectionSession.ChannelHandle(new StringRes<Layout2>(local, local::reset)), self());
        if (lastConfig != null) channel.dispatcher.dispatch(lastConfig, self());
        if (lastPeers != null) channel.dispatcher.dispatch(lastPeers, self());
    }

    @Override
    public void handleEvent(Object event) {
        if (event instanceof Restart) {
            if (started) {
                channel.dispatcher.dispatch(CloseReason.CLOSE, self());
                started = false;
                open();
            }
            return;
        }
        if (event instanceof Pause || event instanceof Enable) {
            if (event instanceof Pause) paused = ((Pause) event).value;
            else enabled = ((Enable) event).value;
            for (long link : links) relay.sendFlags(link, enabled, !paused);
            return;
        }
        if (event instanceof DisconnectEvent) {
            channel.dispatcher.dispatch(CloseReason.CLOSE, self());
            return;
        }
        if (event instanceof StartEvent) started = true;
        if (event instanceof ConfigEvent) {
            lastConfig = (ConfigEvent) event;
            links.add(lastConfig.connectionId);
        }
        if (event instanceof PeersEvent) lastPeers = (PeersEvent) event;
        channel.dispatcher.dispatch(event, self());
    }

    @Override
    public void shutdown() {
        channel.dispatcher.dispatch(CloseReason.CLOSE, self());
    }

    @Override
    public void onMessage(long connectionId, long peerId, String sdp) {
        relay.sendRequest(peerId, connectionId, sdp);
    }

    @Override
    public void onError(long connectionId, long peerId, String sdp) {
        relay.sendText(peerId, connectionId, sdp);
    }

    @Override
    public void onClose(long connectionId, long peerId) {
        relay.sendAck(peerId, connectionId);
    }

    @Override
    public void onAck(long connectionId, long peerId) {
        relay.sendReject(peerId, connectionId);
    }

    @Override
    public void onStatus(long connectionId, long peerId, int code, String message, String detail) {
        relay.sendDetails(peerId, connectionId, code, message, detail);
    }

    @Override
    public void onProgress(long connectionId, int progress) {
        relay.onStateChange(connectionId, progress);
    }

    /** This side's media goes out as packets, the peer's as frames. */
    @Override
    public void onItemAdded(long connectionId, Block item) {
        if (isLocal(item)) relay.sendPacket(item);
        else relay.sendFrame(connectionId, item);
    }

    @Override
    public void onItemRemoved(long connectionId, Block item) {
        if (isLocal(item)) relay.receivePacket(item);
        else relay.receiveFrame(connectionId, item);
    }

    private boolean isLocal(Block item) {
        for (Block input : media.getInputs()) {
            if (input == item) return true;
        }
        return false;
    }
}
