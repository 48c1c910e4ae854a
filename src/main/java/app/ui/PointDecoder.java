/*
 * Decodes a 32-byte encoding into an ExtendedPoint. y is read from the bytes, z is set to 1, and x
 * is recovered through a fixed chain of field squarings and multiplications followed by a check of
 * the candidate. The top bit of s[31] then chooses between x and its negation. decodePoint returns
 * 0 on success. It returns -1 when neither check passes, leaving r only partly written.
 */
package app.ui;

import org.whispersystems.curve25519.java.fe_1;
import org.whispersystems.curve25519.java.fe_add;
import org.whispersystems.curve25519.java.fe_frombytes;
import org.whispersystems.curve25519.java.fe_mul;
import org.whispersystems.curve25519.java.fe_neg;
import org.whispersystems.curve25519.java.fe_sq;
import org.whispersystems.curve25519.java.fe_sub;
import org.whispersystems.curve25519.java.fe_tobytes;


public final class PointDecoder {
    /**
     * A fixed field element; its product with y^2, plus one, gives v.
     */
    private static int[] D;
    /**
     * A fixed field element, multiplied into x only when the second check passes.
     */
    private static int[] SQRTM1;

    static {
        int[] iArr = new int[10];
        iArr[0] = -10913610;
        iArr[1] = 13857413;
        iArr[2] = -15372611;
        iArr[3] = 6949391;
        iArr[4] = 114729;
        iArr[5] = -8787816;
        iArr[6] = -6275908;
        iArr[7] = -3247719;
        iArr[8] = -18696448;
        iArr[9] = -12055116;
        D = iArr;
        iArr = new int[10];
        iArr[0] = -32595792;
        iArr[1] = -7943725;
        iArr[2] = 9377950;
        iArr[3] = 3500415;
        iArr[4] = 12389472;
        iArr[5] = -272473;
        iArr[6] = -25146209;
        iArr[7] = -2005654;
        iArr[8] = 326686;
        iArr[9] = 11406482;
        SQRTM1 = iArr;
    }

    /**
     * s must hold at least 32 bytes, since s[31] is read for the sign bit.
     */
    public static int decodePoint(ExtendedPoint r, byte[] s) {
        int[] u = new int[10];
        int[] v = new int[10];
        int[] v3 = new int[10];
        int[] vxx = new int[10];
        int[] check = new int[10];
        fe_frombytes.fe_frombytes(r.y, s);
        fe_1.fe_1(r.z);
        // This forms u = y^2 − 1 and v = D·y^2 + 1, using r.z, which was just set to 1, as the
        // constant one.
        fe_sq.fe_sq(u, r.y);
        fe_mul.fe_mul(v, u, D);
        fe_sub.fe_sub(u, u, r.z);
        fe_add.fe_add(v, v, r.z);
        // v3 = v^3, kept for the final multiplication at the end of the chain.
        fe_sq.fe_sq(v3, v);
        fe_mul.fe_mul(v3, v3, v);
        // r.x becomes v3^2·v·u = u·v^7, which is the base for the exponent chain.
        fe_sq.fe_sq(r.x, v3);
        fe_mul.fe_mul(r.x, r.x, v);
        fe_mul.fe_mul(r.x, r.x, u);
        // raise r.x to the power 2^252 - 3
        int[] t0 = new int[10];
        int[] t1 = new int[10];
        int[] t2 = new int[10];
        // Trace with x for r.x: t0 = x^2, then t1 = x^8 after the single extra loop squaring, then
        // t1 = x^9 and t0 = x^11. Squaring and multiplying then gives t0 = x^31, which is
        // x^(2^5−1).
        fe_sq.fe_sq(t0, r.x);
        fe_sq.fe_sq(t1, t0);
        for (int i = 1; i < 2; i++) {
            fe_sq.fe_sq(t1, t1);
        }
        fe_mul.fe_mul(t1, r.x, t1);
        fe_mul.fe_mul(t0, t0, t1);
        fe_sq.fe_sq(t0, t0);
        fe_mul.fe_mul(t0, t1, t0);
        // Each block squares n times (one squaring before the loop plus n−1 inside it) and then
        // multiplies, which doubles the run of one-bits in the exponent. The runs go 2^10−1 here,
        // then 2^20−1, 2^40−1, 2^50−1, 2^100−1, 2^200−1 and 2^250−1.
        fe_sq.fe_sq(t1, t0);
        for (int i = 1; i < 5; i++) {
            fe_sq.fe_sq(t1, t1);
        }
        fe_mul.fe_mul(t0, t1, t0);
        fe_sq.fe_sq(t1, t0);
        for (int i = 1; i < 10; i++) {
            fe_sq.fe_sq(t1, t1);
        }
        fe_mul.fe_mul(t1, t1, t0);
        fe_sq.fe_sq(t2, t1);
        for (int i = 1; i < 20; i++) {
            fe_sq.fe_sq(t2, t2);
        }
        fe_mul.fe_mul(t1, t2, t1);
        fe_sq.fe_sq(t1, t1);
        for (int i = 1; i < 10; i++) {
            fe_sq.fe_sq(t1, t1);
        }
        fe_mul.fe_mul(t0, t1, t0);
        fe_sq.fe_sq(t1, t0);
        for (int i = 1; i < 50; i++) {
            fe_sq.fe_sq(t1, t1);
        }
        fe_mul.fe_mul(t1, t1, t0);
        fe_sq.fe_sq(t2, t1);
        for (int i = 1; i < 100; i++) {
            fe_sq.fe_sq(t2, t2);
        }
        fe_mul.fe_mul(t1, t2, t1);
        fe_sq.fe_sq(t1, t1);
        for (int i = 1; i < 50; i++) {
            fe_sq.fe_sq(t1, t1);
        }
        fe_mul.fe_mul(t0, t1, t0);
        // Two squarings take t0 to 2^252−4, and the multiplication by r.x adds the final one.
        fe_sq.fe_sq(t0, t0);
        for (int i = 1; i < 2; i++) {
            fe_sq.fe_sq(t0, t0);
        }
        fe_mul.fe_mul(r.x, t0, r.x);
        // r.x becomes u·v^3·(u·v^7)^(2^252−3), which is the candidate x.
        fe_mul.fe_mul(r.x, r.x, v3);
        fe_mul.fe_mul(r.x, r.x, u);
        // vxx = v·x^2, and check = vxx − u is tested through FieldCompare.
        fe_sq.fe_sq(vxx, r.x);
        fe_mul.fe_mul(vxx, vxx, v);
        fe_sub.fe_sub(check, vxx, u);
        // The candidate stands if v·x^2 − u passes. Otherwise v·x^2 + u is tried, and a pass there
        // multiplies x by SQRTM1. If neither passes, the method returns -1 before r.x is final and
        // before r.t is set.
        if (FieldCompare.compare(check) != 0) {
            fe_add.fe_add(check, vxx, u);
            if (FieldCompare.compare(check) != 0) {
                return -1;
            }
            fe_mul.fe_mul(r.x, r.x, SQRTM1);
        }
        // The lowest bit of x's 32-byte encoding is compared with the top bit of s[31], and x is
        // negated when they are equal. So for nonzero x, the returned x has the opposite low bit.
        byte[] s1 = new byte[32];
        fe_tobytes.fe_tobytes(s1, r.x);
        if (((s1[0] & 1) & 255) == (((s[31] >>> 7) & 1) & 255)) {
            fe_neg.fe_neg(r.x, r.x);
        }
        // t = x·y completes the extended form, with z = 1 set earlier.
        fe_mul.fe_mul(r.t, r.x, r.y);
        return 0;
    }
}
