package app.ui;

/**
 * The actor of one call: it owns the call's bus (CallBusActor), whose events come back through
 * Handler as this actor's own calls, and it reaches the server through client.api().
 */
public abstract class SessionTaskBase extends BaseSession {
    /** This actor's own reference, as self.ref. */
    public static final class Runtime {
        PeerWrapper self;
    }

    protected Preference parent;
    protected final Runtime runtime = new Runtime();
    protected final ActorContext client;
    protected PeerWrapper callBus;
    private final ClientConfig config = new ClientConfig(new PeerSettings(false, false, false, false));

    public SessionTaskBase(ActorContext context) {
        super(context);
        this.client = context;
        this.parent = context.parent;
    }

    @Override
    public final void onStart() {
        runtime.self = new PeerWrapper(self());
        final Handler handler = new Handler();
        callBus = new PeerWrapper(ComponentRegistry.getInstance().register(new ResourceRef.AttrRes(null,
                () -> new CallBusActor(handler, config, new ActorContext(self(), context.api())), null),
                self().name + "/bus"));
        start();
    }

    @Override
    public final void handleEvent(Object message) {
        onReceive(message);
    }

    @Override
    public final void shutdown() {
        destroy();
    }

    public void start() {
        setLoading(true);
    }

    /** The server answered with the call: its bus is joined. */
    final void joinBus(String token) {
        setLoading(false);
        setSpinnerVisible(true);
        callBus.ref.tell(new CallBusActor.Connect(token), self());
        onConnected(token);
    }

    public void onConnected(String statusMessage) {
    }

    public void onReady() {
    }

    public void onAccepted() {
    }

    public void close() {
    }

    public void onRemoteItemAdded(long jobId, Block item) {
    }

    public void onRemoteItemRemoved(long jobId, Block item) {
    }

    public void onLocalItemAdded(Block item) {
    }

    public void onLocalItemRemoved(Block item) {
    }

    public void setLoading(boolean loading) {
    }

    public void setSpinnerVisible(boolean spinner) {
    }

    public void destroy() {
    }

    /** Messages that the session does not know are dropped. */
    public void onReceive(Object message) {
    }

    final void dispatch(Block block) {
        onLocalItemAdded(block);
    }

    /** The target of a call to the peer. */
    protected final Object toTarget(AvatarRequest peer) {
        return peer;
    }

    /** The call bus's events, each run later in this actor. */
    final class Handler implements ConnectionDelegate {
        final SessionTaskBase owner = SessionTaskBase.this;

        private void post(Runnable task) {
            owner.self().post(task, null);
        }

        @Override
        public void attach(long sessionId) {
            post(() -> owner.setSpinnerVisible(false));
        }

        @Override
        public void detach() {
            post(owner::close);
        }

        @Override
        public void onReady() {
            post(owner::onReady);
        }

        @Override
        public void onActive() {
            post(owner::onAccepted);
        }

        @Override
        public void sendFrame(long connectionId, Block frame) {
            post(() -> owner.onRemoteItemAdded(connectionId, frame));
        }

        @Override
        public void receiveFrame(long connectionId, Block frame) {
            post(() -> owner.onRemoteItemRemoved(connectionId, frame));
        }

        @Override
        public void sendPacket(Block packet) {
            post(new DispatchTask(this, packet));
        }

        @Override
        public void receivePacket(Block packet) {
            post(() -> owner.onLocalItemRemoved(packet));
        }
    }
}
