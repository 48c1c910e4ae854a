package app.ui;

import java.security.SecureRandom;

/**
 * Adds seed material to the app's random generator.
 */
public final class DefaultSeeder implements Seeder {
    public static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public final void addSeed(byte[] seed) {
        RANDOM.setSeed(seed);
    }
}
