package app.ui;

import java.util.concurrent.atomic.AtomicLong;

/** A counter of ids that the threads share. */
public final class IdCounter {
    public final AtomicLong counter = new AtomicLong();
}
