package app.ui;

import app.Transport;

/**
 * Reply to an accept or a decline: a failed one ends the call.
 */
final class SessionUpdate implements Transport.Callback {
    private final SessionTaskBase session;
    private final Object owner;

    SessionUpdate(SessionTaskBase session, Object owner) {
        this.session = session;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object response) {
    }

    @Override
    public final void onError(Exception error) {
        session.self().post((Runnable) session::close, null);
    }
}
