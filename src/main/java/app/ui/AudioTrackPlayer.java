/*
 * Streams decoded samples from SampleQueue into an Android AudioTrack, writing one chunk per
 * BufferTickEvent. Each tick sends the next until SampleQueue reports end of stream, and then
 * TrackStopEvent releases the track and the queue. state is 0 idle, 1 playing, 2 paused;
 * TrackPlayEvent toggles like AudioPlayer's PlayEvent, and GainPlayEvent loads with a gain
 * applied. Progress is position over duration, both read from SampleQueue, reported by
 * onProgressUpdate after every chunk and by onProgress on pause.
 */
package app.ui;

import android.media.AudioTrack;

import java.nio.ByteBuffer;

public final class AudioTrackPlayer extends Session {
    private long position;
    private AudioTrack track;
    private String currentPath;
    private AudioPlayerService.PlayerListener listener;
    private long duration;
    private int bufferSize;
    private SampleQueue sampleQueue;
    private int state;

    public AudioTrackPlayer(AudioPlayerService.PlayerListener listener) {
        this.state = 0;
        this.listener = listener;
        this.sampleQueue = new SampleQueue();
    }

    /**
     * Tears down any earlier track when not idle, then opens the path through sampleQueue.b. A
     * result of 0 reports onError and leaves state 0 with no track.
     */
    private void loadTrack(String path, float gain) {
        if (state != 0) {
            sampleQueue.j();
            if (this.track != null) {
                track.release();
                track = null;
            }
        }
        state = 0;
        currentPath = path;
        if (sampleQueue.b(currentPath) == 0) {
            listener.onError(currentPath);
            return;
        }
        duration = sampleQueue.n();
        position = 0;
        try {
            // 48000 Hz; the literals are the platform values for mono output, 16-bit PCM, the
            // music stream and streaming mode, and the buffer uses the minimum size for that
            // format.
            bufferSize = AudioTrack.getMinBufferSize(48000, 4, 2);
            track = new AudioTrack(3, 48000, 4, 2, bufferSize, 1);
            track.play();
        } catch (Exception e) {
            e.printStackTrace();
            sampleQueue.j();
            if (track != null) {
                track.release();
                track = null;
            }
            listener.onError(currentPath);
            return;
        }
        state = 1;
        // A gain of 0 skips the gain call; TrackLoadEvent and TrackPlayEvent always pass 0.
        if (gain != 0.0f) {
            sampleQueue.g(gain);
        }
        listener.onStart(path);
        // Starts the tick chain that feeds the track.
        self().send(new BufferTickEvent(), null);
    }

    /**
     * Runs only while playing, so a tick that arrives after a pause does nothing and ends the
     * chain; resume calls it directly to restart the chain. SampleQueue fills the direct buffer, f
     * gives the bytes produced, k the position, and h equal to 1 marks the end.
     */
    private void writeChunk() {
        if (state == 1) {
            ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
            sampleQueue.i(buffer, bufferSize);
            int bytesReady = sampleQueue.f();
            long position = sampleQueue.k();
            boolean isEos = sampleQueue.h() == 1;
            if (bytesReady != 0) {
                buffer.rewind();
                // Copied into an array because the track is written with the byte-array form of
                // write.
                byte[] chunk = new byte[bytesReady];
                buffer.get(chunk);
                this.track.write(chunk, 0, bytesReady);
            }
            this.position = position;
            float frac = 0.0f;
            // For example, position 24000 of duration 96000 reports 0.25, and a duration of 0
            // reports 0.
            if (this.duration != 0) {
                frac = ((float) this.position) / ((float) this.duration);
            }
            this.listener.onProgressUpdate(this.currentPath, frac);
            if (!isEos) {
                self().send(new BufferTickEvent(), null);
            } else {
                self().send(new TrackStopEvent(), null);
            }
        }
    }

    /**
     * Reports progress even when not playing, so the listener always gets a value.
     */
    private void pauseTrack() {
        if (state == 1) {
            track.pause();
            state = 2;
        }
        float frac = 0.0f;
        if (duration != 0) {
            frac = ((float) position) / ((float) duration);
        }
        listener.onProgress(currentPath, frac);
    }

    @Override
    public final void onEvent(Object msg) {
        if (msg instanceof TrackLoadEvent) {
            loadTrack(((TrackLoadEvent)msg).path, 0.0f);
        } else if (msg instanceof TrackStopEvent) {
            sampleQueue.j();
            if (track != null) {
                track.release();
                track = null;
            }
            state = 0;
            listener.onPause(currentPath);
        } else if (msg instanceof BufferTickEvent) {
            writeChunk();
        } else if (msg instanceof TrackPauseEvent) {
            pauseTrack();
        } else if (msg instanceof ResumeTrackEvent) {
            // Resumes only from paused, where a track exists because state 2 is set only by
            // pausing a playing track.
            if (state == 2) {
                track.play();
                state = 1;
                writeChunk();
            }
        } else if (msg instanceof TrackPlayEvent) {
            String cmd = ((TrackPlayEvent)msg).path;
            if (state == 2) {
                if (state == 2) {
                    track.play();
                    state = 1;
                    writeChunk();
                }
            } else if (state == 1) {
                pauseTrack();
            } else {
                loadTrack(cmd, 0.0f);
            }
        } else if (msg instanceof GainPlayEvent) {
            loadTrack(((GainPlayEvent)msg).path, ((GainPlayEvent) msg).gain);
        }
    }

    public static final class TrackLoadEvent {
        String path;

        public TrackLoadEvent(String p) {
            path =p;
        }
    }

    public static final class TrackStopEvent {
    }

    public static final class BufferTickEvent {
    }

    public static final class TrackPauseEvent {
    }

    public static final class ResumeTrackEvent {
    }

    public static final class TrackPlayEvent {
        String path;

        public TrackPlayEvent(String p) {
            path = p;
        }
    }

    public static final class GainPlayEvent {
        float gain;
        String path;

        public GainPlayEvent(float g, String p) {
            gain = g;
            path = p;
        }
    }
}
