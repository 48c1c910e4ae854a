/*
 * Starts playback of the owning row's current path and records it as lastPlayingPath, so progress
 * updates for that path reach this row.
 */
package app.ui;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {
    private AudioMessageHolder owner;

    PlayClickListener(AudioMessageHolder audioMessageHolder) {
        this.owner = audioMessageHolder;
    }

    @Override
    public final void onClick(View view) {
        AudioMessageHolder.sharedPlayer.send(new AudioPlayerService.SourceEvent(this.owner.currentPath), null);
        AudioMessageHolder.lastPlayingPath = this.owner.currentPath;
    }
}
