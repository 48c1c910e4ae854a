package app.ui;

import java.io.IOException;
import java.util.HashMap;

/**
 * An actor on a call bus of the server: it joins the bus named by a token, sends bytes to the
 * other links of the bus and receives theirs (onBytesReceived), in its own thread.
 */
public abstract class BaseActor extends BaseSession {
    protected String basePath;
    protected long sessionId;
    protected boolean connecting;
    protected final ActorContext sessionParams;
    private int state;
    private String token;
    private long link;
    private final HashMap<String, Long> delivered = new HashMap<>();

    public BaseActor(ActorContext context) {
        super(context);
        sessionParams = context;
    }

    @Override
    public final void onStart() {
        start();
    }

    @Override
    public final void handleEvent(Object message) {
        handle(message);
    }

    @Override
    public final void shutdown() {
        stop();
    }

    public void start() {
        context.connection = new ActorContext.Connection(ComponentRegistry.getInstance(), self());
        basePath = self().name;
    }

    /** Runs once the bus is joined. */
    public void resume() {
    }

    public void stop() {
        if (token != null) {
            CallBusRelay.leave(token, link);
            token = null;
        }
    }

    /** Messages that the actor does not know are dropped. */
    public void handle(Object message) {
    }

    final long join(String token) {
        link = CallBusRelay.join(token, this);
        this.token = token;
        return link;
    }

    final void connected(String token, long link) {
        connecting = false;
        sessionId = link;
        resume();
    }

    protected final void sendBytes(long linkId, byte[] bytes) throws IOException {
        if (token == null) {
            throw new IOException("Not on a call bus");
        }
        CallBusRelay.send(token, link, linkId, bytes);
    }

    protected final void setState(int state) {
        this.state = state;
    }

    /** The bus cannot go on: the actor stops. */
    protected final void fail(int code) {
        Logger.warn("CallBus", "Call bus failed: " + code);
        state = -code;
        self().tell(CloseReason.STOP, null);
    }

    /** Records that the messages of the address up to the sequence were handled. */
    protected final void deliver(String address, long sequence) {
        delivered.put(address, sequence);
    }

    public void onClosed(long reason) {
    }

    public void onBytesReceived(Integer id, Long linkId, byte[] bytes) {
    }
}
