/*
 * Builds a state sync request from the session's device details, locale, push token and time zone
 * for a given session id. StateCallbackImpl gets the response context and handles the reply.
 */
package app.ui;

public final class StateSyncHandler implements Listener<Object> {
    private final SessionState session;
    private final long sessionId;

    @Override
    public final void execute(ResponseContext<Object> bookmark) {
        final SessionState session = this.session;
        final long sessionId = this.sessionId;
        // Arguments are in the order the request constructor takes: id, device name, model,
        // locale, version, build, push token, time zone.
        final StateSyncRequest request = new StateSyncRequest(
                sessionId, session.device.name, session.device.model,
                session.locale, session.device.version, session.device.build,
                session.services.settings.pushToken, session.timeZone);
        final StateCallbackImpl callback = new StateCallbackImpl(session, bookmark);
        session.services.network.api.send(request, callback);
    }

    public StateSyncHandler(SessionState session, long sessionId) {
        this.session = session;
        this.sessionId = sessionId;
    }
}
