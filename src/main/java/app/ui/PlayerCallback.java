/*
 * Receives player events for one holder and posts a runnable for each to the holder's main-thread
 * handler, so view changes run on that looper. A pause posts this object itself, and its run
 * resets the row without checking the path.
 */
package app.ui;

final class PlayerCallback implements AudioPlayerService.PlayerListener, Runnable {
    final AudioMessageHolder holder;

    PlayerCallback(AudioMessageHolder audioMessageHolder) {
        this.holder = audioMessageHolder;
    }

    @Override
    public final void onStart(String path) {
        this.holder.handler.post(new StateUpdateRunnable(this, path));
    }

    @Override
    public final void onPause(String path) {
        this.holder.handler.post(this);
    }

    @Override
    public final void onProgress(String path, float progress) {
        // The progress value is not used here; the posted runnable only restores the play icon for
        // a matching path.
        this.holder.handler.post(new ResetIconRunnable(this, path));
    }

    @Override
    public final void onProgressUpdate(String path, float progress) {
        this.holder.handler.post(new ProgressUpdateRunnable(this, path, progress));
    }

    @Override
    public final void onError(String path) {
        this.holder.handler.post(new ErrorToastRunnable(this, path));
    }

    @Override
    public final void run() {
        this.holder.resetPlayback();
    }
}
