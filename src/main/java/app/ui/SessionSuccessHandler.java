package app.ui;

/**
 * The server gave the known call: its bus is joined.
 */
final class SessionSuccessHandler implements Callback3<Object> {
    private final ConnectSession session;

    SessionSuccessHandler(ConnectSession session) {
        this.session = session;
    }

    @Override
    public final void onResult(Object response) {
        DoCall call = (DoCall) response;
        session.self().post((Runnable) () -> session.joinBus(call.peer), null);
    }
}
