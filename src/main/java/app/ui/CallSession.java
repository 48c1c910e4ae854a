/*
 * Relays call status callbacks to a CallListener2. The constructor sends a subscribe request for
 * the call id through the compress manager, with this object as subscriber. notifyRinging,
 * notifyProgress and notifyEnded each wrap their call in an inner event and post it through
 * Executor2 as an EventTask. handleEvent maps those events back onto onRinging, onConnected and
 * onEnded. There is no cancel flag, so each posted event reaches the listener.
 */
package app.ui;

/**
 * A session that holds an active call.
 */
public final class CallSession extends BaseSession implements
        CompressionListener {

    final class RingingEvent {

        /**
         * Session reference.
         */
        private CallSession owner = CallSession.this;
    }

    final class ProgressEvent {

        /**
         * Session reference.
         */
        private CallSession owner = CallSession.this;

        /**
         * Progress value.
         */
        private float value;

        private ProgressEvent(float value) {
            this.value = value;
        }
    }

    final class EndedEvent {

        /**
         * Session reference.
         */
        private CallSession owner = CallSession.this;
    }

    /**
     * Subscriber for call status.
     */
    private CompressionListener self;

    /**
     * The call we know about.
     */
    private long callId;

    /**
     * Client session.
     */
    private ClientContext session;

    /**
     * A listener for call events.
     */
    private CallListener2 listener;

    public CallSession(long call, CallListener2 callback, ClientContext session) {
        this.callId = call;
        this.session = session;
        this.listener = callback;

        // create request
        self = this;
        // self is set first because the request carries it as the subscriber for callbacks on this
        // call id.
        CallRequests.SubscribeRequest request = new CallRequests.SubscribeRequest(call, self);
        session.transfers.compressManager.send(request, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void handleEvent(Object event) {
        // Dispatch is by event class: a ProgressEvent becomes onConnected and its value is not
        // passed on, while objects of other types are ignored.
        if (event instanceof RingingEvent) {
            listener.onRinging();

        } else if (event instanceof ProgressEvent) {
            listener.onConnected();

        } else if (event instanceof EndedEvent) {
            listener.onEnded();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void subscribe() {
        // super.subscribe runs before the request for the stored callId is sent.
        super.subscribe();

        // unsubscribe from the call
        CallRequests.UnsubscribeRequest request = new CallRequests.UnsubscribeRequest(callId, self);
        session.transfers.compressManager.send(request, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void notifyRinging() {
        // create event
        RingingEvent event = new RingingEvent();

        Executor2.post(new EventTask(this, event));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void notifyProgress(float value) {
        // create event
        ProgressEvent event = new ProgressEvent(value);

        // The float is stored in the event, but handleEvent only looks at the event's type.
        Executor2.post(new EventTask(this, event));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void notifyEnded() {
        // create event
        EndedEvent event = new EndedEvent();

        Executor2.post(new EventTask(this, event));
    }
}
