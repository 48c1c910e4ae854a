package app.ui;

/** Priorities of a {@link ThreadExecutor}'s thread. */
public final class ThreadPriority {
    public static final int HIGH = 1;
    public static final int DEFAULT = 2;
    public static final int LOW = 3;

    private ThreadPriority() {
    }
}
