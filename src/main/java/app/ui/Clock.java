package app.ui;

/** The runtime's factories that the request channels share. */
public final class Clock {
    private Clock() {
    }

    /** The shared pool of read buffers, from which each thread takes its own (perThread: one). */
    public static BufferPool newBufferPool(int perThread) {
        return BufferPool.getInstance();
    }

    public static IdCounter newIdCounter() {
        return new IdCounter();
    }
}
