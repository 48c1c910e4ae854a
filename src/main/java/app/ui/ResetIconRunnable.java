/*
 * On a matching path, this shows the play icon again and lets the screen turn off, leaving the
 * seek bar where it was.
 */
package app.ui;

final class ResetIconRunnable implements Runnable {
    private PlayerCallback owner;
    private String path;

    ResetIconRunnable(PlayerCallback playerCallback, String path) {
        this.owner = playerCallback;
        this.path = path;
    }

    @Override
    public final void run() {
        if (!(this.owner.holder.currentPath == null) && this.owner.holder.currentPath.equals(this.path)) {
            this.owner.holder.playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
            this.owner.holder.setKeepScreenOn(false);
        }
    }
}
