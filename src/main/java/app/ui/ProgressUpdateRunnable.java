/*
 * Shows a progress report on the row whose path matches both the event and lastPlayingPath, unless
 * the user is dragging the seek bar.
 */
package app.ui;

final class ProgressUpdateRunnable implements Runnable {
    private PlayerCallback owner;
    private String path;
    private float progress;

    ProgressUpdateRunnable(PlayerCallback playerCallback, String path, float progress) {
        this.owner = playerCallback;
        this.path = path;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // currentPath is checked against the event first; lastPlayingPath is set by a play click
        // or a seek release.
        if (!(this.owner.holder.currentPath == null) && this.owner.holder.currentPath.equals(this.path) && AudioMessageHolder.lastPlayingPath.equals(this.owner.holder.currentPath)) {
            if (!this.owner.holder.isSeeking) {
                this.owner.holder.playButton.setImageResource(R.drawable.ic_pause_white_24dp);
                AudioMessageHolder.invokeLoader(AudioMessageHolder.loaderInstance());
                // With durationMs 60000 and progress 0.25, the label shows 15 seconds and the bar
                // is set to 25.
                this.owner.holder.durationText.setText(TimeFormatter.format((int) ((((float) this.owner.holder.durationMs) * this.progress) / 1000.0f)));
                this.owner.holder.seekBar.setProgress((int) (100.0f * this.progress));
            }
        }
    }
}
