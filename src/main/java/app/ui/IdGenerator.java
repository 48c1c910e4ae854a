package app.ui;

import java.util.concurrent.atomic.AtomicLong;

/** Ids unique in this process, for naming the actors that are started more than once. */
public final class IdGenerator {
    private static final AtomicLong next = new AtomicLong();

    public static long nextId() {
        return next.incrementAndGet();
    }
}
