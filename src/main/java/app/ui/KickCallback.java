/*
 * Result handler for the kick request: success does nothing, and an error shows a short toast
 * saying the member could not be kicked.
 */
package app.ui;

import android.widget.Toast;

final class KickCallback implements AsyncHelper.ResultCallback {
    private GroupListAdapter owner;
    private StatusBarActivity activity;

    KickCallback(GroupListAdapter adapter, StatusBarActivity activity) {
        owner = adapter;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onError(Exception ignored) {
        Toast.makeText(activity, R.string.toast_unable_kick, 0).show();
    }
}
