package app.ui;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private final AudioPlayer owner;

    public CompletionListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        owner.session.bus.sink.send(new AudioPlayer.CompletedEvent(), null);
    }
}
