/*
 * Static hashing helpers built on one shared DefaultDigest provider and one DefaultSeeder. reset,
 * newHasher and hash forward to the provider. hash256 runs a fresh provider digest over a whole
 * array, while hash128 uses its own HashContext.
 */
package app.ui;

import org.bouncycastle.util.encoders.Hex;

public final class HashUtil {
    private static final HashProvider provider = new DefaultDigest();
    private static final Seeder seeder = new DefaultSeeder();

    public static void reset() {
        provider.reset();
    }

    public static Digest newHasher() {
        return provider.newHasher();
    }

    public static HashResult hash(byte[] input) {
        return provider.hash(input);
    }

    public static byte[] hash128(byte[] input) {
        HashContext context = new HashContext();
        context.digest.update(input, 0, input.length);

        // The 16-byte buffer takes a 128-bit result written by doFinal at offset 0; hash256 does
        // the same with 32 bytes.
        byte[] b = new byte[16];
        context.digest.doFinal(b, 0);
        return b;
    }

    public static byte[] hash256(byte[] data) {
        Digest digest = provider.newHasher();
        digest.update(data, 0, data.length);

        byte[] b = new byte[32];
        digest.doFinal(b, 0);
        return b;
    }

    public static void addSeed(byte[] seed) {
        seeder.addSeed(seed);
    }

    /**
     * Bouncy Castle's Hex gives two lowercase characters per byte, so a 32-byte hash becomes 64
     * characters.
     */
    public static String toHexString(byte[] hash) {
        return Hex.toHexString(hash);
    }
}
