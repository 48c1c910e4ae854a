package app.ui;

/**
 * The server refused the call's request: the session ends.
 */
final class SessionErrorHandler implements Callback3<Exception> {
    private final ConnectSession session;

    SessionErrorHandler(ConnectSession session) {
        this.session = session;
    }

    @Override
    public final void onResult(Exception error) {
        Logger.warn("ConnectSession", "Call request failed: " + error);
        session.self().post((Runnable) session::close, null);
    }
}
