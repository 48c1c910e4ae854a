/*
 * Drives one connection as an actor session. It gathers a start signal, client settings, a layout
 * source and a peer list, and opens an EventChannel once enough of them have arrived. It reports
 * its state, peer events and enabled blocks to an EventSink, keyed by its connection id. Outgoing
 * message, error and close events pass through queueOrSend, so only one id sends at a time while
 * the others wait in pendingBatches. A ResetEvent retires an id, replaces the channel and replays
 * the oldest waiting batch.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ConnectionSession extends BaseSession implements ChannelListener {
    /**
     * Ids that have already been reset. Events for these ids are dropped instead of queued, and a
     * second ResetEvent for the same id is ignored.
     */
    private final HashSet<Long> seenIds = new HashSet<>();
    /**
     * Batches waiting for the send slot, in the order their first event arrived. Only the head of
     * the list is replayed after a reset.
     */
    private final ArrayList<PendingBatch> pendingBatches = new ArrayList<>();
    private final long connectionId;
    private final ClientConfig clientInfo;
    private final EventSink listener;
    /**
     * Current layout source, owned by this session. It is released when it is replaced and on
     * shutdown.
     */
    private StringRes<Layout2> source;
    /**
     * Latest frame from the channel. Its inputs follow outgoingEnabled and its outputs follow
     * incomingEnabled.
     */
    private Layout2 routes;
    private ClientConfig settings;
    /**
     * Id that currently holds the send slot. A value of 0 means the slot is free, so the next id
     * to arrive claims it.
     */
    private long lastId = 0L;
    /**
     * Each new channel takes the next value for its name, giving connection/0, then connection/1,
     * and so on.
     */
    private int connectionCount = 0;
    private boolean started = false;
    private boolean hasRoutes = false;
    private boolean active = false;
    private int state = ConnectionState.STATE_IDLE;
    private boolean outgoingEnabled = true;
    private boolean incomingEnabled = true;
    private EventChannel channel;
    private List<PeerInfo> peers;

    public ConnectionSession(long connectionId, ClientConfig clientInfo, EventSink listener, ActorContext context) {
        super(context);
        this.connectionId = connectionId;
        this.clientInfo = clientInfo;
        this.listener = listener;
    }

    @Override
    public final void onStart() {
        // Reports whatever state has been reached so far, or STATE_IDLE if nothing has happened
        // yet.
        listener.onProgress(connectionId, state);
    }

    /**
     * On the first source, stores it and tries to connect and activate. On a later source,
     * releases the old one and stores the new one. If a channel is open, it returns an AsyncHelper
     * wrapping a ChannelBaseForwarder for that channel with an Attach built from newSource.get().
     * Otherwise the helper wraps null.
     */
    private AsyncHelper<VoidType> attachSource(StringRes<Layout2> newSource) {
        if (source == null) {
            source = newSource;
            tryConnect();
            tryActivate();
        } else {
            source.release();
            source = newSource;
            if (channel != null) {
                EventChannel current = channel;
                ChannelOwner.Attach attach = new ChannelOwner.Attach(newSource.get());
                return new AsyncHelper<>(new ChannelBaseForwarder(current, attach));
            }
        }
        return new AsyncHelper<>(null);
    }

    private void tryConnect() {
        // Opens a channel only when none exists and settings, source and peers have all arrived.
        if (channel != null || settings == null || source == null || peers == null) return;
        // Before the StartEvent, a channel still opens if both the received settings and the
        // client config are enabled. For example, started=false, settings.enabled=true and
        // clientInfo.enabled=false waits for the start.
        if (started || (settings.enabled && clientInfo.enabled)) {
            state = ConnectionState.STATE_CONNECTING;
            listener.onProgress(connectionId, state);
            channel = new EventChannel(peers, clientInfo, settings, source, this, context,
                    self(), new StringBuilder("connection/").append(connectionCount++).toString());
            flushPending();
        }
    }

    /**
     * Runs at most once, because active is never cleared and the method needs both the start
     * signal and a first frame. Disabled blocks are switched off but not reported to the listener.
     */
    private void tryActivate() {
        if (!started || !hasRoutes || active) return;
        active = true;
        state = ConnectionState.STATE_ACTIVE;
        listener.onProgress(connectionId, state);
        if (routes != null) {
            for (Block item : routes.getInputs()) {
                item.setEnabled(outgoingEnabled);
                if (outgoingEnabled) listener.onItemAdded(connectionId, item);
            }
            for (Block item : routes.getOutputs()) {
                item.setEnabled(incomingEnabled);
                if (incomingEnabled) listener.onItemAdded(connectionId, item);
            }
        }
    }

    @Override
    public final void onMessage(long peerId, String message) {
        listener.onMessage(connectionId, peerId, message);
    }

    @Override
    public final void onNotice(long peerId, String message) {
        listener.onError(connectionId, peerId, message);
    }

    @Override
    public final void onEvent(long peerId, int code, String message, String detail) {
        listener.onStatus(connectionId, peerId, code, message, detail);
    }

    @Override
    public final void onPeerJoined(long peerId) {
        listener.onClose(connectionId, peerId);
    }

    @Override
    public final void onPeerLeft(long peerId) {
        listener.onAck(connectionId, peerId);
    }

    /**
     * Stores the frame as the new routes. While active, the new blocks are added before the
     * previous frame's blocks are reported removed.
     */
    @Override
    public final void onFrame(Layout2 frame) {
        Layout2 previous = routes;
        routes = frame;
        if (active) {
            for (Block item : frame.getInputs()) {
                item.setEnabled(outgoingEnabled);
                if (outgoingEnabled) listener.onItemAdded(connectionId, item);
            }
            for (Block item : frame.getOutputs()) {
                item.setEnabled(incomingEnabled);
                if (incomingEnabled) listener.onItemAdded(connectionId, item);
            }
            if (previous != null) {
                for (Block item : previous.getOutputs()) listener.onItemRemoved(connectionId, item);
                for (Block item : previous.getInputs()) listener.onItemRemoved(connectionId, item);
            }
        }
        // The first frame alone marks routes as known. Before start this shows as STATE_READY;
        // after start, tryActivate reports STATE_ACTIVE instead.
        if (!hasRoutes) {
            hasRoutes = true;
            if (!started) {
                state = ConnectionState.STATE_READY;
                listener.onProgress(connectionId, state);
            }
        }
        tryActivate();
    }

    @Override
    public final void onPacket(Layout2 frame) {
        // Acts only when both directions are off. In that case each block of the given frame is
        // reported removed, provided the session is active and has routes.
        if (!outgoingEnabled && !incomingEnabled) {
            if (active && routes != null) {
                for (Block item : frame.getInputs()) {
                    listener.onItemRemoved(connectionId, item);
                }
                for (Block item : frame.getOutputs()) {
                    listener.onItemRemoved(connectionId, item);
                }
            }
        }
    }

    /**
     * Applies each direction only when its flag changes, so repeating the same value sends
     * nothing. While active, the matching blocks are toggled and reported as added or removed.
     */
    private void setEnabled(boolean outgoing, boolean incoming) {
        if (outgoingEnabled != outgoing) {
            outgoingEnabled = outgoing;
            if (active) {
                for (Block item : routes.getInputs()) {
                    item.setEnabled(outgoing);
                    if (outgoing) listener.onItemAdded(connectionId, item);
                    else listener.onItemRemoved(connectionId, item);
                }
            }
        }
        if (incomingEnabled != incoming) {
            incomingEnabled = incoming;
            if (active) {
                for (Block item : routes.getOutputs()) {
                    item.setEnabled(incoming);
                    if (incoming) listener.onItemAdded(connectionId, item);
                    else listener.onItemRemoved(connectionId, item);
                }
            }
        }
    }

    @Override
    public final void shutdown() {
        // Closes the channel before releasing the source it was built on, then reports
        // STATE_CLOSED.
        if (channel != null) {
            channel.dispatcher.dispatch(CloseReason.CLOSE, null);
            channel = null;
        }
        if (source != null) {
            source.release();
            source = null;
        }
        state = ConnectionState.STATE_CLOSED;
        listener.onProgress(connectionId, state);
    }

    @Override
    public final void handleEvent(Object event) {
        // Start, config and peers are each accepted only once; later copies are ignored. Each one
        // retries connect and activate, since either step may be waiting on the others.
        if (event instanceof StartEvent) {
            if (!started) {
                started = true;
                tryConnect();
                tryActivate();
            }
        } else if (event instanceof ConfigEvent) {
            ClientConfig config = ((ConfigEvent) event).config;
            if (settings == null) {
                settings = config;
                tryConnect();
                tryActivate();
            }
        } else if (event instanceof ChannelHandle) {
            // The helper returned by attachSource is dropped here; handleMessage returns it to the
            // caller instead.
            attachSource(((ChannelHandle) event).handle);
        } else if (event instanceof PeersEvent) {
            ArrayList<PeerInfo> list = ((PeersEvent) event).peers;
            if (peers == null) {
                peers = list;
                tryConnect();
                tryActivate();
            }
        } else if (event instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) event;
            if (channel != null) {
                // Only the id that holds the send slot dispatches now. Events for other ids are
                // queued and replayed after a reset.
                if (queueOrSend(messageEvent.connectionId, event)) {
                    ChannelBase base = channel;
                    long id = messageEvent.connectionId;
                    ChannelOwner.Leave leave = new ChannelOwner.Leave(id);
                    base.dispatcher.dispatch(leave, null);
                }
            } else rejectEvent(0);
        } else if (event instanceof ErrorEvent) {
            ErrorEvent errorEvent = (ErrorEvent) event;
            if (channel != null) {
                if (queueOrSend(errorEvent.connectionId, event)) {
                    ChannelBase base = channel;
                    long id = errorEvent.connectionId;
                    String message = errorEvent.message;
                    ChannelOwner.Notice notice = new ChannelOwner.Notice(id, message);
                    base.dispatcher.dispatch(notice, null);
                }
            } else rejectEvent(0);
        } else if (event instanceof CloseEvent) {
            CloseEvent closeEvent = (CloseEvent) event;
            if (channel != null) {
                if (queueOrSend(closeEvent.connectionId, event)) {
                    ChannelBase base = channel;
                    long id = closeEvent.connectionId;
                    String reason = closeEvent.reason;
                    ChannelOwner.Message message = new ChannelOwner.Message(id, reason);
                    base.dispatcher.dispatch(message, null);
                }
            } else rejectEvent(0);
        } else if (event instanceof StatusEvent) {
            StatusEvent statusEvent = (StatusEvent) event;
            // Status events skip queueOrSend and go to the channel at once, whichever id holds the
            // slot.
            if (channel != null) {
                ChannelBase base = channel;
                long id = statusEvent.connectionId;
                int code = statusEvent.code;
                String message = statusEvent.message;
                String detail = statusEvent.detail;
                ChannelOwner.Status status = new ChannelOwner.Status(id, code, message, detail);
                base.dispatcher.dispatch(status, null);
            } else {
                rejectEvent(0);
            }
        } else if (event instanceof ResetEvent) {
            ResetEvent resetEvent = (ResetEvent) event;
            if (channel != null) {
                long id = resetEvent.connectionId;
                // A reset counts once per id: the id is recorded, the send slot is freed, and any
                // batch already queued for that id is discarded.
                if (!seenIds.contains(id)) {
                    seenIds.add(id);
                    lastId = 0L;
                    for (PendingBatch batch : pendingBatches) {
                        if (batch.batchId == id) {
                            pendingBatches.remove(batch);
                            // Stopping right after the remove avoids changing the list while the
                            // loop is still iterating it.
                            break;
                        }
                    }
                    // Replace the current channel with a fresh one and replay the next queued batch.
                    if (channel != null) {
                        channel.dispatcher.dispatch(CloseReason.CLOSE, null);
                        channel = null;
                    }
                    channel = new EventChannel(peers, clientInfo, settings, source, this, context,
                            self(), new StringBuilder("connection/").append(connectionCount++).toString());
                    // Only the oldest batch is replayed. Its events are delivered back to this
                    // actor and re-enter handleEvent, where the first one claims the free slot for
                    // its id.
                    if (pendingBatches.size() > 0) {
                        PendingBatch batch = pendingBatches.remove(0);
                        if (batch != null) {
                            for (Object item : batch.items) {
                                self().deliver(item, self());
                            }
                        }
                    }
                }
            } else rejectEvent(0);
        } else if (event instanceof FlagEvent) {
            FlagEvent flagEvent = (FlagEvent) event;
            setEnabled(flagEvent.outgoing, flagEvent.incoming);
        } else super.handleEvent(event);
    }

    @Override
    public final AsyncHelper handleMessage(Object event) {
        // Only a ChannelHandle is answered here; anything else goes to the base class.
        if (!(event instanceof ChannelHandle)) return super.handleMessage(event);
        return attachSource(((ChannelHandle) event).handle);
    }

    // Returns true when events for this id may be sent now; otherwise queues the event
    // under its id (unless that id was already reset) and returns false.
    private boolean queueOrSend(long id, Object event) {
        // Example: with lastId 0, id 7 returns true and sets lastId to 7. Then id 9 is queued in a
        // batch for 9 and returns false. Id 7 again returns true.
        if (lastId != id && lastId != 0) {
            if (!seenIds.contains(id)) {
                int found = 0;
                // There is no break, so every batch with this id gets the event. There is at most
                // one such batch, because a new batch is made only when none matched.
                for (PendingBatch batch : pendingBatches) {
                    if (batch.batchId == id) {
                        batch.items.add(event);
                        found = 1;
                    }
                }
                if (found == 0) {
                    PendingBatch batch = new PendingBatch(id);
                    batch.items.add(event);
                    pendingBatches.add(batch);
                }
            }
            return false;
        }
        lastId = id;
        return true;
    }

    /**
     * Events queued for one id, kept in arrival order so they can be replayed.
     */
    final class PendingBatch {
        private ConnectionSession owner = ConnectionSession.this;
        long batchId;
        ArrayList<Object> items;

        public PendingBatch(long id) {
            batchId = id;
            items = new ArrayList<>();
        }
    }

    /**
     * Message that hands the session a new layout source. Both handleEvent and handleMessage
     * accept it.
     */
    public static final class ChannelHandle implements Holder<VoidType> {
        StringRes<Layout2> handle;

        public ChannelHandle(StringRes<Layout2> source) {
            handle = source;
        }
    }
}
