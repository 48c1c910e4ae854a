/*
 * Encodes a field element to 32 bytes and returns 0 only when every byte equals the matching byte
 * of the fixed array s.
 */
package app.ui;

import org.whispersystems.curve25519.java.fe_tobytes;


public final class FieldCompare {
    private static byte[] s;

    public static int compare(int[] f) {
        byte[] fa = new byte[32];
        fe_tobytes.fe_tobytes(fa, f);
        byte[] fb = s;
        int result = 0;
        for (int i = 0; i < 32; i++) {
            // All 32 bytes are visited with no early exit. A nonzero result only means a mismatch
            // and carries no order.
            result |= fa[i] ^ fb[i];
        }
        return result;
    }

    static {
        s = new byte[32];
    }
}
