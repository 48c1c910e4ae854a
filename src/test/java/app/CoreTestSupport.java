/*
 * Builds one ModuleContext on first use, backed by a fake transport that records each sent request
 * and each cancelled id and never answers. The lists are static, so they grow across every test in
 * the run. The helpers drive Robolectric's paused main looper.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The one module context of the test run (actor paths are registered once) and its request log. */
final class CoreTestSupport {
    static final List<Object> sent = new ArrayList<>();
    static final List<Long> cancelled = new ArrayList<>();
    static ModuleContext context;

    static synchronized ModuleContext context() {
        if (context == null) {
            context = new ModuleContext(new Transport() {
                @Override
                public long send(Object request, Callback callback) {
                    synchronized (sent) {
                        sent.add(request);
                        // The returned request id is the log's new size, so the first request gets
                        // id 1 and the nth gets n.
                        return sent.size();
                    }
                }

                @Override
                public void cancel(long requestId) {
                    synchronized (sent) {
                        cancelled.add(requestId);
                    }
                }
            });
        }
        return context;
    }

    /** Lets the agents' threads and the main thread run until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 400 times with 5 ms sleeps, about two seconds in all, and returns without
        // failing if the condition never holds.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int sentCount() {
        synchronized (sent) {
            return sent.size();
        }
    }
}
