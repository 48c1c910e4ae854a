package app.ui;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the native Opus decoder that plays voice messages through an AudioTrack. No native
 * decoder runs here: it opens no file (0), so voice messages are played by Android's MediaPlayer
 * (AudioPlayer) instead. The recorder's side (a, d, c) writes the voice as a WAV file of 16 kHz mono 16-bit PCM
 * in place of Opus, which MediaPlayer plays too.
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
    private RandomAccessFile output;

    /** Opens path for a new recording; 1: it could. */
    public int a(String path) {
        try {
            output = new RandomAccessFile(path, "rw");
            output.setLength(0);
            output.write(new byte[44]);
            return 1;
        } catch (IOException e) {
            output = null;
            return 0;
        }
    }

    /** Writes the first size bytes of buffer's samples; 1: written. */
    public int d(ByteBuffer buffer, int size) {
        if (output == null) {
            return 0;
        }
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = buffer.get(i);
        }
        try {
            output.write(bytes);
            return 1;
        } catch (IOException e) {
            return 0;
        }
    }

    /** Ends the recording: writes the WAV header for the samples written and closes the file. */
    public void c() {
        if (output == null) {
            return;
        }
        try {
            int dataSize = (int) output.length() - 44;
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes()).put("fmt ".getBytes())
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000)
                    .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(dataSize);
            output.seek(0);
            output.write(header.array());
            output.close();
        } catch (IOException ignored) {
        }
        output = null;
    }
}
