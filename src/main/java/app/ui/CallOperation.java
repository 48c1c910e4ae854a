/*
 * Bridges operation callbacks to a UI-side OperationListener. The constructor sends a start
 * request that names this object as its subscriber, and subscribe later sends an observe request
 * for the operation's source id. Each incoming onFinished, onProgress or onError call is wrapped
 * in an inner event object and posted through Executor2 as an EventTask. handleEvent turns those
 * event objects back into listener calls unless cancel has been called.
 */
package app.ui;

/**
 * A session that holds an operation.
 */
public final class CallOperation extends BaseSession implements
        OperationListener {

    final class OperationDoneEvent {

        /**
         * Session reference.
         */
        private CallOperation owner = CallOperation.this;
    }


    final class OperationProgressEvent {

        /**
         * Session reference.
         */
        private CallOperation owner = CallOperation.this;

        /**
         * Progress value.
         */
        float value;

        private OperationProgressEvent(float value) {
            this.value = value;
        }
    }


    final class ErrorEvent {

        /**
         * Session reference.
         */
        private CallOperation owner = CallOperation.this;

        /**
         * Error to be passed.
         */
        Container value;

        private ErrorEvent(Container value) {
            this.value = value;
        }
    }

    /**
     * Subscriber for operation.
     */
    private OperationListener self;

    /**
     * The operation we know about.
     */
    private DocumentReference config;

    /**
     * Client session.
     */
    private ClientContext session;

    /**
     * A listener for operation events.
     */
    private OperationListener listener;

    /**
     * Set only by cancel and never cleared. It is checked only in handleEvent, so callbacks still
     * create and post events after cancelling, but those events are dropped on delivery.
     */
    private boolean cancelled;

    /** Stops reporting: the events that arrive later are dropped. */
    public final void cancel() {
        cancelled = true;
    }

    public CallOperation(DocumentReference operation, boolean create,
                         ClientContext session, OperationListener handler) {
        this.session = session;
        this.config = operation;
        this.listener = handler;

        // create request
        self = this;
        // self is assigned just above because the start request carries it as the subscriber; the
        // collaborators are stored first so callbacks arriving afterwards find listener set.
        OperationRequests.StartRequest request = new OperationRequests.StartRequest(operation, create, self);
        session.transfers.downloadManager.send(request, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void handleEvent(Object event) {
        if (cancelled) {
            return;
        }
        // Dispatch is by the event's class; an object of any other type falls through every branch
        // and is ignored.
        if (event instanceof OperationDoneEvent) {
            listener.onFinished();

        } else if (event instanceof OperationProgressEvent) {
            listener.onProgress(((OperationProgressEvent) event).value);

        } else if (event instanceof ErrorEvent) {
            listener.onError(((ErrorEvent) event).value);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void subscribe() {
        // super.subscribe runs first. Then an observe request is sent for the id read from
        // config.source, which must be a MessageSource2 or the cast throws ClassCastException.
        super.subscribe();

        // subscribe to operation
        final long id = ((MessageSource2) config.source).id;
        final OperationRequests.ObserveRequest request = new OperationRequests.ObserveRequest(id, self);
        session.transfers.downloadManager.send(request, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onFinished() {
        // create event
        OperationDoneEvent event = new OperationDoneEvent();

        // Posting instead of calling listener directly means the notification reaches the listener
        // only through handleEvent, after the cancelled check.
        Executor2.post(new EventTask(this, event));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onProgress(float value) {
        // create event
        OperationProgressEvent event = new OperationProgressEvent(value);

        Executor2.post(new EventTask(this, event));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onError(Container message) {
        // create event
        ErrorEvent event = new ErrorEvent(message);

        Executor2.post(new EventTask(this, event));
    }
}
