/*
 * Asks the account session to end the authorized session with the stored id and subscribes the
 * callback to that request, so it receives the Boolean result.
 */
package app.ui;

/** Ends one authorized session of another device. */
final class TerminateSessionRequest implements ResultListener<Boolean> {
    private final AccountSession session;
    private final int sessionId;

    TerminateSessionRequest(AccountSession session, int sessionId) {
        this.session = session;
        this.sessionId = sessionId;
    }

    @Override
    public final void onResult(AsyncHelper.ResultCallback<Boolean> callback) {
        session.terminateAuthSession(sessionId).subscribe(callback);
    }
}
