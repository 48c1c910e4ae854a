/*
 * On a successful save, finishes the activity hosting the listener's owner fragment; on failure,
 * shows a short toast with the generic unable-to-change message and leaves the screen open.
 */
package app.ui;

import android.widget.Toast;

final class NameResultCallback implements AsyncHelper.ResultCallback {
    private SaveClickListener listener;

    NameResultCallback(SaveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.listener.owner.getHostActivity().finish();
    }

    @Override
    public final void onError(Exception obj) {
        Toast.makeText(this.listener.owner.getHostActivity(), R.string.toast_unable_change, Toast.LENGTH_SHORT).show();
    }
}
