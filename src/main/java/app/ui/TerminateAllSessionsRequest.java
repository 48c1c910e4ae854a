/*
 * Asks the account session to end every other authorized session and subscribes the callback, so
 * it gets the request's Boolean outcome.
 */
package app.ui;

/** Ends every authorized session but this device's. */
final class TerminateAllSessionsRequest implements ResultListener<Boolean> {
    private final AccountSession session;

    TerminateAllSessionsRequest(AccountSession session) {
        this.session = session;
    }

    @Override
    public final void onResult(AsyncHelper.ResultCallback<Boolean> callback) {
        session.terminateOtherAuthSessions().subscribe(callback);
    }
}
