/*
 * A start event for some other path resets this row, so only the row that is playing shows the
 * pause icon. On a matching path, the row shows pause and keeps the screen on.
 */
package app.ui;

final class StateUpdateRunnable implements Runnable {
    private PlayerCallback owner;
    private String path;

    StateUpdateRunnable(PlayerCallback playerCallback, String path) {
        this.owner = playerCallback;
        this.path = path;
    }

    @Override
    public final void run() {
        AudioMessageHolder audioMessageHolder = this.owner.holder;
        if (audioMessageHolder.currentPath == null || !audioMessageHolder.currentPath.equals(this.path)) {
            audioMessageHolder.resetPlayback();
            return;
        }
        audioMessageHolder.playButton.setImageResource(R.drawable.ic_pause_white_24dp);
        audioMessageHolder.setKeepScreenOn(true);
    }
}
