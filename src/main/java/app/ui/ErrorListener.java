/*
 * Turns a MediaPlayer error into an ErrorEvent for its AudioPlayer. Returning false tells
 * MediaPlayer the error was not handled, so MediaPlayer also calls the completion listener.
 */
package app.ui;

import android.media.MediaPlayer;

final class ErrorListener implements MediaPlayer.OnErrorListener {
    private final AudioPlayer owner;

    public ErrorListener(AudioPlayer audioPlayer) {
        owner = audioPlayer;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        owner.self().send(new AudioPlayer.ErrorEvent(), null);
        return false;
    }
}
