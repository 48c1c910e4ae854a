package app.ui;

import java.nio.ByteBuffer;

/**
 * Stand-in for the native Opus decoder that plays voice messages through an AudioTrack. No native
 * decoder runs here: it opens no file (0), so voice messages are played by Android's MediaPlayer
 * (AudioPlayer) instead.
 */
public final class SampleQueue {
    /** Whether path is a file this decoder plays; 0: no. */
    public int e(String path) {
        return 0;
    }

    /** Opens path for playing; 0: it could not. */
    public int b(String path) {
        return 0;
    }

    /** The open file's length in samples. */
    public long n() {
        return 0;
    }

    /** Closes the open file. */
    public void j() {
    }

    /** Starts at this share of the file. */
    public void g(float position) {
    }

    /** Decodes up to size bytes into buffer. */
    public void i(ByteBuffer buffer, int size) {
    }

    /** The bytes the last i() decoded. */
    public int f() {
        return 0;
    }

    /** The position after the last i(), in samples. */
    public long k() {
        return 0;
    }

    /** 1 once the end of the file was reached. */
    public int h() {
        return 1;
    }
}
