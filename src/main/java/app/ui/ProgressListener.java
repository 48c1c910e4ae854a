package app.ui;

/** Hears a file transfer: its progress (0..1), then ready or failed. */
public interface ProgressListener {
    void onReady();

    void onProgress(float progress);

    void onFailed();
}
