/*
 * Handler for the grant-admin request; both methods have empty bodies.
 */
package app.ui;

final class RemoveCallback implements AsyncHelper.ResultCallback {
    private GroupListAdapter owner;

    RemoveCallback(GroupListAdapter adapter) {
        owner = adapter;
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onError(Exception ignored) {
    }
}
