/*
 * Plays a local audio file through Android's MediaPlayer inside a Session that handles one event
 * object at a time in onEvent. Events load, toggle, pause, resume, restart or end playback, and
 * state records 0 for idle, 1 for playing and 2 for paused. While playing, a ProgressTick posted
 * every 500 ms reports position over duration to the listener, and each tick posts the next only
 * while state is 1. MediaPlayer's completion and error callbacks come back as CompletedEvent and
 * ErrorEvent sent to this same session, so every state change happens in onEvent.
 */
package app.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;

public class AudioPlayer extends Session {
    /**
     * 0 idle with no player, 1 playing, 2 paused; the tick handler and the PlayEvent toggle both
     * branch on this value.
     */
    protected int state;
    private final Context context;
    protected MediaPlayer player;
    protected AudioPlayerService.PlayerListener listener;
    protected String filePath;

    public AudioPlayer(Context context, AudioPlayerService.PlayerListener callback) {
        this.state = 0;
        this.context = context;
        this.listener = callback;
    }

    /**
     * Releases any earlier player before building a new one, so at most one MediaPlayer is held.
     * prepare() blocks until the file is ready, so start() can follow at once. On any exception
     * the partial player is released and onError is reported, leaving state 0 with no tick
     * scheduled.
     */
    protected void play(String cmd) {
        filePath = cmd;
        releasePlayer();
        state = 0;
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(context, Uri.fromFile(new File(filePath)));
            player.prepare();
            player.setLooping(false);
            player.start();
            player.setOnCompletionListener(new CompletionListener(this));
            player.setOnErrorListener(new ErrorListener(this));
        } catch (Exception err) {
            releasePlayer();
            listener.onError(filePath);
            return;
        }
        listener.onStart(filePath);
        self().sendDelayed(new ProgressTick(), 500);
        state = 1;
    }

    /**
     * Stop, reset, then release, and null the field so later events see that no player exists.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
    }

    @Override
    public final void onEvent(Object msg) {
        if (msg instanceof LoadEvent) {
            play(((LoadEvent) msg).path);
        } else if (msg instanceof CompletedEvent) {
            releasePlayer();
            state = 0;
            listener.onPause(filePath);
        } else if (msg instanceof ProgressTick) {
            // A tick that arrives while paused or after release is dropped, which ends the tick
            // chain; resuming posts a fresh tick.
            if (player != null && state == 1) {
                int length = player.getDuration();
                // Guards the division when the duration is unknown, for example 15000 ms played of
                // 60000 reports 0.25, but a duration of 0 reports 0.
                if (length == 0) {
                    listener.onProgressUpdate(filePath, 0f);
                } else {
                    float frac = ((float) player.getCurrentPosition()) / ((float) length);
                    listener.onProgressUpdate(filePath, frac);
                }
                self().sendDelayed(new ProgressTick(), 500);
            }
        } else if (msg instanceof PauseEvent) {
            if (player != null) {
                if (player.isPlaying()) {
                    player.pause();
                }
                state = 2;
            }
        } else if (msg instanceof ResumeEvent) {
            if (player != null) {
                if (!player.isPlaying()) {
                    player.start();
                }
                state = 1;
                self().sendDelayed(new ProgressTick(), 500);
            }
        } else if (msg instanceof PlayEvent) {
            String cmd = ((PlayEvent) msg).path;
            // Acts as a toggle: paused resumes, playing pauses, and only when idle is the event's
            // path loaded.
            if (this.state == 2) {
                if (this.player != null) {
                    if (!this.player.isPlaying()) {
                        this.player.start();
                    }
                    this.state = 1;
                    self().sendDelayed(new ProgressTick(), 500);
                }
            } else if (this.state == 1) {
                if (this.player != null) {
                    if (this.player.isPlaying()) {
                        this.player.pause();
                    }
                    this.state = 2;
                }
            } else {
                play(cmd);
            }
        } else if (msg instanceof RestartEvent) {
            // Reloads the last played path from the beginning through play.
            play(filePath);
        } else if (msg instanceof ErrorEvent) {
            releasePlayer();
            state = 0;
            listener.onError(filePath);
        }
    }

    public static final class PlayEvent {
        String path;

        public PlayEvent(String p) {
            path = p;
        }
    }

    public static final class PauseEvent {
    }

    public static final class CompletedEvent {
    }

    public static final class ResumeEvent {
    }

    /**
     * Unlike PlayEvent, always reloads its path, whatever the current state.
     */
    public static final class LoadEvent {
        String path;

        public LoadEvent(String p) {
            path = p;
        }
    }

    public static final class ErrorEvent {
    }

    public static final class RestartEvent {
    }

    public static final class ProgressTick {
    }
}
