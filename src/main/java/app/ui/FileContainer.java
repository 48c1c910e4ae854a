package app.ui;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file made of numbered parts of one size, written in any order into a temp file; it is valid once
 * every part is in.
 */
public final class FileContainer implements Container {
    private final File file;
    private final int partSize;
    private final boolean[] written;

    public FileContainer(File file, int partSize, int count) {
        this.file = file;
        this.partSize = partSize;
        this.written = new boolean[count];
    }

    /** A file that is already whole. */
    public static FileContainer of(File file) {
        FileContainer container = new FileContainer(file, (int) Math.max(1, file.length()), 1);
        container.written[0] = true;
        return container;
    }

    @Override
    public String getName() {
        return file.getPath();
    }

    @Override
    public int getCount() {
        return written.length;
    }

    @Override
    public synchronized boolean isValid() {
        for (boolean part : written) {
            if (!part) {
                return false;
            }
        }
        return true;
    }

    /** Writes length bytes of data as part index; false when the file cannot be written. */
    public synchronized boolean writePart(int index, byte[] data, int length) {
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.seek((long) index * partSize);
            out.write(data, 0, length);
            written[index] = true;
            return true;
        } catch (IOException | IndexOutOfBoundsException e) {
            Logger.error("FileContainer", e);
            return false;
        }
    }

    @Override
    public AsyncHelper<ChunkSink> getProvider(final int index) {
        return new AsyncHelper<ChunkSink>(new ChunkSink() {
            @Override
            public boolean isEmpty() {
                return !written[index];
            }

            @Override
            public boolean write(int id, byte[] chunk, int roundedLen) {
                return writePart(index, chunk, Math.min(roundedLen, chunk.length));
            }
        });
    }

    @Override
    public AsyncHelper<ResourceProvider> getProviders() {
        return new AsyncHelper<ResourceProvider>((Listener<ResourceProvider>) resolver ->
                resolver.reject(new IOException("a local file has no block store")));
    }
}
