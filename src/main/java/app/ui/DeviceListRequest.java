/*
 * Asks the account session for its authorized sessions and passes the result, or the error, to the
 * given callback.
 */
package app.ui;

import java.util.List;

/** Loads the account's authorized sessions. */
final class DeviceListRequest {
    private final AccountSession session;

    DeviceListRequest(AccountSession session) {
        this.session = session;
    }

    void execute(AsyncHelper.ResultCallback<List<DialogTarget>> callback) {
        session.loadAuthSessions().subscribe(callback);
    }
}
