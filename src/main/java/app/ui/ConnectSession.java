/*
 * Drives one call session as an actor task. start sends a connect request in persistent mode,
 * where the id later reaches pendingResult, or a disconnect request for a known id. ConnectRequest
 * and DisconnectRequest messages accept or decline the session at most once, guarded by started
 * and connecting. Media callbacks republish the local and remote video and audio lists in state.
 * destroy marks the call ended, stops the call bus, tells the parent about a nonzero session id
 * and releases completion.
 */
package app.ui;

import java.util.AbstractCollection;

/**
 * Session task for a single call. It is created either for a known session id or,
 * in persistent mode, for a source whose session id is reported through a callback.
 */
public final class ConnectSession extends SessionTaskBase {
    CallModel.ConnectionState state;

    /**
     * Set when a decline is sent; while either this or started is true, both the accept and
     * decline branches in onReceive are skipped.
     */
    private boolean connecting;

    /**
     * Starts true in persistent mode, so onReceive ignores ConnectRequest and DisconnectRequest
     * there; it also gates the IN_PROGRESS change in onAccepted.
     */
    private boolean started;
    /**
     * Set by onAccepted; if acceptance has already arrived when a ConnectRequest is handled, the
     * phase goes straight to IN_PROGRESS instead of CONNECTING.
     */
    private boolean stopped;
    private final CompletionSignal completion;

    /**
     * Zero means no session to report: destroy sends Ended only for a nonzero id.
     */
    long sessionId;

    AvatarRequest source;
    /**
     * Handed the session id once in onConnected and then cleared.
     */
    private AsyncHelper.ResultCallback<Long> pendingResult;
    private final boolean persistent;
    boolean autoRetry;

    public ConnectSession(long sessionId, CompletionSignal completion, ActorContext context) {
        super(context);
        this.completion = completion;
        this.persistent = false;

        this.sessionId = sessionId;
        this.started = false;
        this.stopped = false;
    }

    public ConnectSession(AvatarRequest source, AsyncHelper.ResultCallback<Long> sessionId, CompletionSignal callback, boolean autoRetry, ActorContext context) {
        super(context);
        this.completion = callback;
        this.persistent = true;

        this.pendingResult = sessionId;
        this.source = source;
        this.started = true;
        this.stopped = false;
        this.autoRetry = autoRetry;
    }

    @Override
    public final void start() {
        super.start();
        if (this.persistent) {
            // The outcome of this connect request comes back through ConnectSuccessHandler or
            // ConnectErrorHandler.
            ConnectRequestBody request = new ConnectRequestBody(toTarget(this.source), 18000L, Boolean.FALSE, Boolean.FALSE, this.autoRetry);
            new AsyncHelper<>(new RequestTask(this, request))
                .onSuccess(new ConnectSuccessHandler(this))
                .onFailure(new ConnectErrorHandler(this));
        } else {
            // With a known id, start sends only a disconnect request; accepting happens later
            // through a ConnectRequest message.
            DisconnectRequestBody request = new DisconnectRequestBody(this.sessionId);
            new AsyncHelper<>(new RequestTask(this, request))
                .onSuccess(new SessionSuccessHandler(this))
                .onFailure(new SessionErrorHandler(this));
        }
    }

    @Override
    public final void onConnected(String statusMessage) {
        if (this.persistent) {
            this.parent.tell(new SessionEvents.PersistentConnected(this.sessionId), this.runtime.self.ref);
            // The callback gets the id right after the parent is told, then the reference is
            // dropped so it is delivered once.
            this.pendingResult.onSuccess(this.sessionId);
            this.pendingResult = null;
        } else {
            this.parent.tell(new SessionEvents.Connected(this.sessionId), this.runtime.self.ref);
        }
    }

    @Override
    public final void onReady() {
        // Do nothing
    }

    @Override
    public final void onAccepted() {
        // Recorded even when not yet started, so a later ConnectRequest can see that acceptance
        // already happened.
        this.stopped = true;
        if (this.started) {
            this.state.phase.setValue(CallState.IN_PROGRESS);
            this.state.startedAt = Executor2.now();
        }
        if (this.persistent) {
            this.parent.tell(new SessionEvents.Accepted(this.sessionId), this.runtime.self.ref);
        }
    }

    @Override
    public final void close() {
        // Stops by sending CloseReason.STOP to its own actor ref, with no sender.
        this.runtime.self.ref.tell(CloseReason.STOP, null);
    }

    @Override
    public final void onRemoteItemAdded(long jobId, Block item) {
        // Type 0 goes to the video list and type 1 to the audio list; any other type is ignored. A
        // new list is built from the current value and published with setValue, not changed in
        // place.
        if (item.getType() == 0) {
            final AbstractCollection<Block> list = new ItemList2(this.state.remoteVideo.getValue());
            list.add(item);
            ((ListOwner)this.state.remoteVideo).setValue(list);
        } else if (item.getType() == 1) {
            final AbstractCollection<Block> list = new ItemList2(this.state.remoteAudio.getValue());
            list.add(item);
            ((ListOwner)this.state.remoteAudio).setValue(list);
        }
    }

    @Override
    public final void onRemoteItemRemoved(long jobId, Block item) {
        // Same split as onRemoteItemAdded: a new list without the item is built and published.
        if (item.getType() == 0) {
            final AbstractCollection<Block> list = new ItemList2(this.state.remoteVideo.getValue());
            list.remove(item);
            ((ListOwner)this.state.remoteVideo).setValue(list);
        } else if (item.getType() == 1) {
            final AbstractCollection<Block> list = new ItemList2(this.state.remoteAudio.getValue());
            list.remove(item);
            ((ListOwner)this.state.remoteAudio).setValue(list);
        }
    }

    @Override
    public final void onLocalItemAdded(Block item) {
        // Local items follow the same rule: 0 is video, 1 is audio, other types are dropped.
        if (item.getType() == 0) {
            final AbstractCollection<Block> list = new ItemList2(this.state.localVideo.getValue());
            list.add(item);
            ((ListOwner)this.state.localVideo).setValue(list);
        } else if (item.getType() == 1) {
            final AbstractCollection<Block> list = new ItemList2(this.state.localAudio.getValue());
            list.add(item);
            ((ListOwner)this.state.localAudio).setValue(list);
        }
    }

    @Override
    public final void onLocalItemRemoved(Block item) {
        // Removal builds a new local list without the item and publishes it.
        if (item.getType() == 0) {
            final AbstractCollection<Block> list = new ItemList2(this.state.localVideo.getValue());
            list.remove(item);
            ((ListOwner)this.state.localVideo).setValue(list);
        } else if (item.getType() == 1) {
            final AbstractCollection<Block> list = new ItemList2(this.state.localAudio.getValue());
            list.remove(item);
            ((ListOwner)this.state.localAudio).setValue(list);
        }
    }

    @Override
    public final void setLoading(boolean loading) {
        // Mirrors the base class flag into the observable state.
        super.setLoading(loading);
        this.state.loading.setValue(loading);
    }

    @Override
    public final void setSpinnerVisible(boolean spinner) {
        super.setSpinnerVisible(spinner);
        // The spinner flag is mirrored into state the same way.
        this.state.spinnerVisible.setValue(spinner);
    }

    /**
     * Marks the call as ended, stops the call bus and reports the end of the session.
     */
    @Override
    public final void destroy() {
        super.destroy();
        // Only this method checks state for null before writing the ENDED phase and end time.
        if (this.state != null) {
            this.state.phase.setValue(CallState.ENDED);
            this.state.endedAt = Executor2.now();
        }
        // The call bus is stopped even when state was never set.
        this.callBus.ref.tell(CloseReason.STOP, null);
        if (this.sessionId != 0) {
            this.parent.tell(new SessionEvents.Ended(this.sessionId), this.runtime.self.ref);
        }
        // Released last, after the parent has been told about the end.
        this.completion.release();
    }

    /**
     * Actor message handler.
     */
    @Override
    public final void onReceive(Object message) {
        if (message instanceof ConnectRequest) {
            // Runs once: the first accepted ConnectRequest sets started, and either flag blocks
            // later requests of both kinds.
            if (!this.started && !this.connecting) {
                this.started = true;

                // The call bus is pinged before the accept request goes out.
                this.callBus.ref.tell(new CallBusActor.Ping(), null);

                final AcceptRequest connectionRequest = new AcceptRequest(this.sessionId);
                this.client.api().send(
                    connectionRequest,
                    new SessionUpdate(this, this)
                );

                // Example: if onAccepted already ran, stopped is true and the phase jumps to
                // IN_PROGRESS with a start time; otherwise it waits in CONNECTING.
                if (this.stopped) {
                    this.state.phase.setValue(CallState.IN_PROGRESS);
                    this.state.startedAt = Executor2.now();
                } else {
                    this.state.phase.setValue(CallState.CONNECTING);
                }
            }
        } else if (message instanceof DisconnectRequest) {
            // Declining is refused once an accept or decline has already been sent.
            if (!this.started && !this.connecting) {
                this.connecting = true;

                final DeclineRequest disconnectionRequest = new DeclineRequest(this.sessionId);
                this.client.api().send(
                    disconnectionRequest,
                    new SessionUpdate(this, this)
                );

                // After sending the decline, the task stops its own actor.
                this.runtime.self.ref.tell(CloseReason.STOP, null);
            }
        } else {
            super.onReceive(message);
        }
    }

    public static final class DisconnectRequest {
    }

    public static final class ConnectRequest {}
}
