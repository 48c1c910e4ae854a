/*
 * Handler for the revoke-admin request; both methods have empty bodies.
 */
package app.ui;

final class LeaveCallback implements AsyncHelper.ResultCallback {
    private GroupListAdapter owner;

    LeaveCallback(GroupListAdapter adapter) {
        owner = adapter;
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onError(Exception ignored) {
    }
}
