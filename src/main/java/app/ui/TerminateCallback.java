/*
 * Handles the end of a single-session termination. Both outcomes reload the fragment's device
 * list, and a failure first shows a toast.
 */
package app.ui;

import android.widget.Toast;

final class TerminateCallback implements AsyncHelper.ResultCallback {
    private SettingsDialogOwner parent;

    TerminateCallback(SettingsDialogOwner parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(Object result) {
        EncryptionSettingsFragment.access$1200(this.parent.fragment);
    }

    @Override
    public final void onError(Exception result) {
        // The toast comes before the reload; 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.parent.fragment.getActivity(), R.string.security_toast_unable_remove_auth, 0).show();
        EncryptionSettingsFragment.access$1200(this.parent.fragment);
    }
}
