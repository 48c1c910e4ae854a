package app.ui;

/**
 * Queues requests, cancellations and control messages for a request session.
 */
public final class RequestChannel implements app.Transport {

    /**
     * Static, so this pool is shared by every RequestChannel instance.
     */
    private static final BufferPool bufferPool = Clock.newBufferPool(1);

    /**
     * Static counter shared by all channels, so keys are unique across channels, not only within
     * one.
     */
    private static final IdCounter idCounter = Clock.newIdCounter();

    public final DataChannel transport;
    private final Listener listener;
    private final boolean connected;
    private ServerPool pool;
    private final int timeout, retries, maxSize;
    private ServerPool currentPool;
    private Preference sink;
    public Session session;

    /**
     * timeout, retries and maxSize are passed straight to RequestHandler.create.
     */
    public RequestChannel(ServerPool pool, DataChannel transport, Listener listener, int timeout, int retries, int maxSize) {
        this.pool = pool;
        this.currentPool = pool;
        this.transport = transport;
        this.listener = listener;
        this.connected = false;
        this.timeout = timeout;
        this.retries = retries;
        this.maxSize = maxSize;
        this.session = RequestHandler.create(pool, transport, listener, false, bufferPool.threadLocal.get(), timeout, retries, maxSize);
        // The sink is taken once from the session; every later call submits through it.
        this.sink = session.sink;
    }

    /**
     * Sends an RPC call to the server.
     *
     * @param request the request argument
     * @param callback the response handler
     * @param <T> the response message type parameter
     * @return the message identifier
     */
    public final synchronized <T extends ResponseBase> long send(RpcMessage<T> request, ResultHandler<T> callback) {
        // Rejecting null here means no key is consumed for an invalid request.
        if (request == null) {
            throw new RuntimeException("Request can't be null");
        }
        // The key is taken before submitting so the caller can later pass it to cancel.
        long key = idCounter.counter.incrementAndGet();
        sink.submit(new RequestHandler.RequestMessage(key, request, callback), null);
        return key;
    }

    /**
     * Sends an RPC call to the server; same as {@link #send}.
     *
     * @param request the request argument
     * @param callback the response handler
     * @param <T> the response message type parameter
     * @return the message identifier
     */
    public final synchronized <T extends ResponseBase> long sendAsync(RpcMessage<T> request, ResultHandler<T> callback) {
        // Calling send while holding this monitor is fine because Java locks are reentrant.
        return send(request, callback);
    }

    public final synchronized void cancel(long key) {
        sink.submit(new RequestHandler.CancelByIdMessage(key), null);
    }

    public final synchronized void reset(int timeout) {
        sink.submit(new RequestHandler.RetryMessage(timeout), null);
    }

    public final synchronized void stop() {
        sink.submit(new RequestHandler.ShutdownMessage((byte)0), null);
    }

    public final synchronized void start() {
        sink.submit(new RequestHandler.ResumeMessage(), null);
    }

    /** The client's request path: the answer, or the error, goes to the callback. */
    @Override
    public final synchronized long send(Object request, app.Transport.Callback callback) {
        long key = idCounter.counter.incrementAndGet();
        sink.submit(new RequestHandler.RequestMessage(key, request, callback), null);
        return key;
    }
}
