package app.ui;

import android.widget.Toast;

/** Hears the upload of a file shared into a chat: a file that cannot be queued is reported on the share screen. */
final class UploadListener {
    private final DialogHelper fragment;

    UploadListener(DialogHelper fragment) {
        this.fragment = fragment;
    }

    void onQueued(long taskId) {
    }

    void onError(Exception error) {
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
