package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The actor of one peer connection of a call. It answers the peer's offer, or sends its own offer
 * once the peer has replied, applies the peer's answer and candidates, and reports what it sends
 * and the media it has to its listener.
 */
public final class ChannelOwner extends Session {
    public enum Role { CALLER, CALLEE }

    /** A new local media source for the connection. */
    public static final class Attach {
        final Layout2 media;

        public Attach(Layout2 media) {
            this.media = media;
        }
    }

    /** The peer replied to the call: this side makes the offer. */
    public static final class Leave {
        final long id;

        public Leave(long id) {
            this.id = id;
        }
    }

    /** The peer's offer. */
    public static final class Notice {
        final long id;
        final String sdp;

        public Notice(long id, String sdp) {
            this.id = id;
            this.sdp = sdp;
        }
    }

    /** The peer's answer. */
    public static final class Message {
        final long id;
        final String sdp;

        public Message(long id, String sdp) {
            this.id = id;
            this.sdp = sdp;
        }
    }

    /** A candidate of the peer: its m line index, media id and candidate line. */
    public static final class Status {
        final long id;
        final int code;
        final String message;
        final String detail;

        public Status(long id, int code, String message, String detail) {
            this.id = id;
            this.code = code;
            this.message = message;
            this.detail = detail;
        }
    }

    /** What this side sends to the peer, reported to the listener. */
    final class Signaling {
        void sendOffer(long id, String sdp) {
            listener.onMessage(id, sdp);
        }

        void sendAnswer(long id, String sdp) {
            listener.onNotice(id, sdp);
        }

        void confirm(long id) {
            listener.onPeerJoined(id);
        }
    }

    final Signaling signaling = new Signaling();
    final ChannelListener listener;
    final PeerConnectionHolder peer;
    private final StringRes<Layout2> source;
    private StringRes<StreamHolder> localStream;
    private int streams;
    long currentId;
    boolean offerSent;
    Role role;
    boolean ready;
    private final List<Status> pendingCandidates = new ArrayList<>();

    public ChannelOwner(ArrayList servers, StringRes<Layout2> source, ChannelListener listener) {
        this.listener = listener;
        this.source = source;
        this.peer = new PeerConnectionHolder(servers);
    }

    /** The media this side starts with goes on the connection and is the first frame. */
    @Override
    public void preStart() {
        addLocalStream();
        listener.onFrame(source.get());
    }

    private void addLocalStream() {
        localStream = new StringRes<>(new StreamHolder(WebRtc.factory.createLocalMediaStream("local" + ++streams)));
        peer.addStream(localStream);
    }

    @Override
    public void onEvent(Object message) {
        if (message instanceof CloseReason) {
            if (!source.released) {
                peer.release();
                source.release();
            }
        } else if (message instanceof Notice) {
            Notice offer = (Notice) message;
            next(new ResultMapper(this).apply(new SessionDescription2("offer", offer.sdp)),
                    result -> next(new ValueSupplier(this).apply(result), new StateCallback(this, offer.id)));
        } else if (message instanceof Message) {
            Message answer = (Message) message;
            // Only the answer to the offer this side sent counts.
            if (offerSent && answer.id == currentId) {
                next(new ResultMapper(this).apply(new SessionDescription2("answer", answer.sdp)), result -> process(0));
            }
        } else if (message instanceof Leave) {
            if (!offerSent) {
                next(new ValueSupplier(this).apply(null), new ReadyCallback(this, ((Leave) message).id));
            }
        } else if (message instanceof Status) {
            synchronized (pendingCandidates) {
                pendingCandidates.add((Status) message);
            }
            process(0);
        } else if (message instanceof Attach) {
            // The new media replaces the old on the connection.
            peer.removeStream(localStream);
            addLocalStream();
            listener.onFrame(((Attach) message).media);
        }
    }

    @SuppressWarnings("unchecked")
    private static void next(Object promise, Callback3 callback) {
        ((AsyncHelper<Object>) promise).onSuccess(callback);
    }

    /**
     * Once ready, hands the peer's candidates for the current id to the connection, from the
     * given position of the waiting list on.
     */
    void process(int first) {
        if (!ready) return;
        List<Status> due = new ArrayList<>();
        synchronized (pendingCandidates) {
            for (int i = pendingCandidates.size() - 1; i >= first; i--) {
                if (pendingCandidates.get(i).id == currentId) due.add(0, pendingCandidates.remove(i));
            }
        }
        for (Status candidate : due) {
            peer.addCandidate(candidate.message, candidate.code, candidate.detail);
        }
    }
}
