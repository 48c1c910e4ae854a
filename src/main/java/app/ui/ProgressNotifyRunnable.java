/*
 * Runnable that delivers a fixed progress value to one ProgressCallback; UploadTaskManager posts
 * one per listener for each progress event.
 */
package app.ui;

final class ProgressNotifyRunnable implements Runnable {
    private final ProgressCallback callback;
    private final float progress;

    public ProgressNotifyRunnable(ProgressCallback callback, float progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public final void run() {
        this.callback.onProgress(this.progress);
    }
}
