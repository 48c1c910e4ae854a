package app.ui;

/**
 * The server placed the outgoing call: its id is the session's, and its bus is joined.
 */
final class ConnectSuccessHandler implements Callback3<Object> {
    private final ConnectSession session;

    ConnectSuccessHandler(ConnectSession session) {
        this.session = session;
    }

    @Override
    public final void onResult(Object response) {
        DoCall call = (DoCall) response;
        session.self().post((Runnable) () -> {
            session.sessionId = call.callId;
            session.joinBus(call.peer);
        }, null);
    }
}
