package app.ui;

/**
 * What a call session tells the actor that made it.
 */
public final class SessionEvents {
    /** An incoming call's session is connected. */
    public static final class Connected {
        public final long sessionId;

        public Connected(long sessionId) {
            this.sessionId = sessionId;
        }
    }

    /** An outgoing call got its session id and is connected. */
    public static final class PersistentConnected {
        public final long sessionId;

        public PersistentConnected(long sessionId) {
            this.sessionId = sessionId;
        }
    }

    /** The peer took the outgoing call. */
    public static final class Accepted {
        public final long sessionId;

        public Accepted(long sessionId) {
            this.sessionId = sessionId;
        }
    }

    public static final class Ended {
        public final long sessionId;

        public Ended(long sessionId) {
            this.sessionId = sessionId;
        }
    }

    private SessionEvents() {
    }
}
