package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

public final class BufferPool {
    private static BufferPool instance;
    final HashMap<Integer, ArrayList<byte[]>> pool;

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
        pool = new HashMap<>();
    }

    public final byte[] takeBuffer() {
        synchronized (pool) {
            if (pool.containsKey(Integer.valueOf(16384))) {
                ArrayList listFor = pool.get(Integer.valueOf(16384));
                if (listFor.size() > 0) {
                    return (byte[]) listFor.remove(0);
                }
            }
            return new byte[16384];
        }
    }
}
