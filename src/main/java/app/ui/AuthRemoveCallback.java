/*
 * Handles the end of the terminate-all request that EncryptionSettingsFragment.access$1800 starts.
 * Either way the fragment's device list is reloaded, and a failure also shows a short toast.
 */
package app.ui;

import android.widget.Toast;

final class AuthRemoveCallback implements AsyncHelper.ResultCallback {
    private EncryptionSettingsFragment owner;

    AuthRemoveCallback(EncryptionSettingsFragment encryptionSettingsFragment) {
        this.owner = encryptionSettingsFragment;
    }

    @Override
    public final void onSuccess(Object result) {
        EncryptionSettingsFragment.access$1200(this.owner);
    }

    @Override
    public final void onError(Exception result) {
        EncryptionSettingsFragment.access$1200(this.owner);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.owner.getActivity(), R.string.security_toast_unable_remove_auth, 0).show();
    }
}
