/*
 * Forwards MediaPlayer's completion callback to its AudioPlayer as a CompletedEvent. The release
 * and listener notification then run in the player's own onEvent, not inside the callback.
 */
package app.ui;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private final AudioPlayer owner;

    public CompletionListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        owner.self().send(new AudioPlayer.CompletedEvent(), null);
    }
}
