package app.ui;

/**
 * Listener of one upload, called on the main thread: stopped (paused, cancelled or not queued),
 * progress of the running upload, completed.
 */
public interface ProgressCallback {
    void onStopped();

    void onProgress(float progress);

    void onCompleted();
}
