package app.ui;

/** The wait between tries of a retried job: one second at first, doubled by each stop, at most ten minutes. */
public final class Stopwatch {
    static final long FIRST = 1000L;
    static final long LONGEST = 10 * 60 * 1000L;
    private long wait;

    /** A try failed: the next wait is longer. */
    public void stop() {
        wait = wait == 0 ? FIRST : Math.min(wait * 2, LONGEST);
    }

    /** The wait before the next try, in milliseconds. */
    public long elapsed() {
        return wait;
    }
}
