/*
 * Supplies random long values from one shared generator, synchronizing on it so calls from
 * different threads take turns.
 */
package app.ui;

import java.util.Random;

public final class RandomIds {
    private static final Random random = new Random();

    public static long nextRandomLong() {
        synchronized(random) {
          return Math.abs(random.nextLong());
        }
    }
}
