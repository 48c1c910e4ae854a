/*
 * Process-wide singleton that hands out 16384-byte arrays. It reuses one from the free list stored
 * under the key 16384 when that list has any, and otherwise allocates a new one. takeBuffer locks
 * freeBuffers, so two callers never receive the same pooled array.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

public final class BufferPool {
    private static BufferPool instance;
    final HashMap<Integer, ArrayList<byte[]>> freeBuffers;

    /**
     * Creates the single instance on first call.
     */
    public static synchronized BufferPool getInstance() {
        BufferPool bufferPool;
        synchronized (BufferPool.class) {
            if (instance == null) {
                instance = new BufferPool();
            }
            bufferPool = instance;
        }
        return bufferPool;
    }

    private BufferPool() {
        freeBuffers = new HashMap<>();
    }

    /**
     * Takes from the front of the list; a missing key or an empty list gives a new array.
     */
    public final byte[] takeBuffer() {
        synchronized (freeBuffers) {
            if (freeBuffers.containsKey(Integer.valueOf(16384))) {
                ArrayList listFor = freeBuffers.get(Integer.valueOf(16384));
                if (listFor.size() > 0) {
                    return (byte[]) listFor.remove(0);
                }
            }
            return new byte[16384];
        }
    }

    /** The buffer that the calling thread reads into, taken from the pool at its first use. */
    public final ThreadLocal<byte[]> threadLocal = ThreadLocal.withInitial(this::takeBuffer);
}
