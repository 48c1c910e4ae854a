package app.ui;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The calls of this account: each call runs in its own ConnectSession actor, made here for an
 * incoming call (its id is known) or for a call to a peer, and its state is kept here for the
 * screens.
 */
public final class CallModel extends BaseSession {
    /** What the screens show of one call. */
    public static final class ConnectionState {
        public final MediaTask<CallState> phase = new MediaTask<>(CallState.RINGING);
        public long startedAt;
        public long endedAt;
        public final MediaTask<List<Block>> remoteVideo = new ListOwner<List<Block>>("remoteVideo", new ItemList2());
        public final MediaTask<List<Block>> remoteAudio = new ListOwner<List<Block>>("remoteAudio", new ItemList2());
        public final MediaTask<List<Block>> localVideo = new ListOwner<List<Block>>("localVideo", new ItemList2());
        public final MediaTask<List<Block>> localAudio = new ListOwner<List<Block>>("localAudio", new ItemList2());
        public final MediaTask<Boolean> loading = new MediaTask<>(false);
        public final MediaTask<Boolean> spinnerVisible = new MediaTask<>(false);
    }

    /** A call came in. */
    public static final class Incoming {
        final long sessionId;

        public Incoming(long sessionId) {
            this.sessionId = sessionId;
        }
    }

    /** This side takes (true) or refuses the incoming call. */
    public static final class Reply {
        final long sessionId;
        final boolean accept;

        public Reply(long sessionId, boolean accept) {
            this.sessionId = sessionId;
            this.accept = accept;
        }
    }

    /** Call the peer; the result gets the call's id once the server placed it. */
    public static final class Call {
        final AvatarRequest peer;
        final AsyncHelper.ResultCallback<Long> result;
        final ConnectionState state = new ConnectionState();

        public Call(AvatarRequest peer, AsyncHelper.ResultCallback<Long> result) {
            this.peer = peer;
            this.result = result;
        }
    }

    private final ConcurrentHashMap<Long, ConnectionState> states = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, Preference> sessions = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Preference, ConnectionState> placed = new ConcurrentHashMap<>();
    private int outgoing;

    public CallModel(ActorContext context) {
        super(context);
    }

    public ConnectionState state(long sessionId) {
        return states.get(sessionId);
    }

    @Override
    public void handleEvent(Object event) {
        if (event instanceof Incoming) {
            final long id = ((Incoming) event).sessionId;
            if (sessions.containsKey(id)) return;
            final ConnectionState state = new ConnectionState();
            states.put(id, state);
            sessions.put(id, start(self().name + "/" + id, () -> {
                ConnectSession session = new ConnectSession(id, () -> sessions.remove(id), child());
                session.state = state;
                return session;
            }));
        } else if (event instanceof Reply) {
            Reply reply = (Reply) event;
            Preference session = sessions.get(reply.sessionId);
            if (session != null) {
                session.tell(reply.accept ? new ConnectSession.ConnectRequest() : new ConnectSession.DisconnectRequest(), self());
            }
        } else if (event instanceof Call) {
            final Call call = (Call) event;
            final Preference[] ref = new Preference[1];
            ref[0] = start(self().name + "/call" + ++outgoing, () -> {
                ConnectSession session = new ConnectSession(call.peer, call.result,
                        () -> sessions.values().remove(ref[0]), false, child());
                session.state = call.state;
                return session;
            });
            placed.put(ref[0], call.state);
        } else if (event instanceof SessionEvents.PersistentConnected) {
            // The outgoing call now has its id; its state is found under it from here on.
            long id = ((SessionEvents.PersistentConnected) event).sessionId;
            ConnectionState state = placed.remove(sender());
            if (state != null) {
                states.put(id, state);
                sessions.put(id, sender());
            }
        } else if (event instanceof SessionEvents.Ended) {
            sessions.remove(((SessionEvents.Ended) event).sessionId);
        }
    }

    private Preference start(String path, ComponentFactory factory) {
        return ComponentRegistry.getInstance().register(new ResourceRef.AttrRes(null, factory, null), path);
    }

    private ActorContext child() {
        return new ActorContext(self(), context.api());
    }
}
