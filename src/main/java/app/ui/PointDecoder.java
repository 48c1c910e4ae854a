package app.ui;

import android.support.transition.FragmentTransitionSupport$5;

public final class PointDecoder {
    private static int[] D;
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
     * Decodes the 32 bytes in s into r. Returns 0 on success and -1 when neither root check
     * passes. On failure, r is still partly overwritten.
     */
    public static int decodePoint(ExtendedPoint r, byte[] s) {
        int[] u = new int[10];
        int[] v = new int[10];
        int[] v3 = new int[10];
        int[] vxx = new int[10];
        int[] check = new int[10];
        FieldDecode.decode(r.y, s);
        // z is set to 1 first because u and v reuse it as the constant 1: u = y² − 1 and v gets
        // +1.
        FieldConstants.ONE.set(r.z);
        FieldSquareCopy.square(u, r.y);
        FragmentTransitionSupport$5.ˊ(v, u, D);
        UiSettings.FieldSubtract.subtract(u, u, r.z);
        FieldAdd.add(v, v, r.z);
        FieldSquareCopy.square(v3, v);
        FragmentTransitionSupport$5.ˊ(v3, v3, v);
        FieldSquareCopy.square(r.x, v3);
        FragmentTransitionSupport$5.ˊ(r.x, r.x, v);
        FragmentTransitionSupport$5.ˊ(r.x, r.x, u);
        // raise r.x to the power 2^252 - 3
        int[] t0 = new int[10];
        int[] t1 = new int[10];
        int[] t2 = new int[10];
        FieldSquareCopy.square(t0, r.x);
        FieldSquareCopy.square(t1, t0);
        // Each square call followed by a loop squares n times in total: one call plus n−1 passes.
        // Here n = 2. At 364 it is 5, and at 389 it is 100.
        for (int i = 1; i < 2; i++) {
            FieldSquareCopy.square(t1, t1);
        }
        FragmentTransitionSupport$5.ˊ(t1, r.x, t1);
        FragmentTransitionSupport$5.ˊ(t0, t0, t1);
        FieldSquareCopy.square(t0, t0);
        FragmentTransitionSupport$5.ˊ(t0, t1, t0);
        FieldSquareCopy.square(t1, t0);
        for (int i = 1; i < 5; i++) {
            FieldSquareCopy.square(t1, t1);
        }
        FragmentTransitionSupport$5.ˊ(t0, t1, t0);
        FieldSquareCopy.square(t1, t0);
        for (int i = 1; i < 10; i++) {
            FieldSquareCopy.square(t1, t1);
        }
        FragmentTransitionSupport$5.ˊ(t1, t1, t0);
        FieldSquareCopy.square(t2, t1);
        for (int i = 1; i < 20; i++) {
            FieldSquareCopy.square(t2, t2);
        }
        FragmentTransitionSupport$5.ˊ(t1, t2, t1);
        FieldSquareCopy.square(t1, t1);
        for (int i = 1; i < 10; i++) {
            FieldSquareCopy.square(t1, t1);
        }
        FragmentTransitionSupport$5.ˊ(t0, t1, t0);
        FieldSquareCopy.square(t1, t0);
        for (int i = 1; i < 50; i++) {
            FieldSquareCopy.square(t1, t1);
        }
        FragmentTransitionSupport$5.ˊ(t1, t1, t0);
        FieldSquareCopy.square(t2, t1);
        for (int i = 1; i < 100; i++) {
            FieldSquareCopy.square(t2, t2);
        }
        FragmentTransitionSupport$5.ˊ(t1, t2, t1);
        FieldSquareCopy.square(t1, t1);
        for (int i = 1; i < 50; i++) {
            FieldSquareCopy.square(t1, t1);
        }
        FragmentTransitionSupport$5.ˊ(t0, t1, t0);
        FieldSquareCopy.square(t0, t0);
        for (int i = 1; i < 2; i++) {
            FieldSquareCopy.square(t0, t0);
        }
        FragmentTransitionSupport$5.ˊ(r.x, t0, r.x);
        FragmentTransitionSupport$5.ˊ(r.x, r.x, v3);
        FragmentTransitionSupport$5.ˊ(r.x, r.x, u);
        FieldSquareCopy.square(vxx, r.x);
        FragmentTransitionSupport$5.ˊ(vxx, vxx, v);
        UiSettings.FieldSubtract.subtract(check, vxx, u);
        // If vxx − u is zero, x is kept. Otherwise, if vxx + u is zero, x is adjusted with SQRTM1.
        // If neither holds, no x exists.
        if (FieldCompare.compare(check) != 0) {
            FieldAdd.add(check, vxx, u);
            if (FieldCompare.compare(check) != 0) {
                return -1;
            }
            FragmentTransitionSupport$5.ˊ(r.x, r.x, SQRTM1);
        }
        byte[] s1 = new byte[32];
        UiSettings.FieldPacker.toBytes(s1, r.x);
        // Bit 7 of s[31] is the requested sign. When it equals the low bit of packed x, x is
        // negated.
        if (((s1[0] & 1) & 255) == (((s[31] >>> 7) & 1) & 255)) {
            FieldNegation.FieldNegate.negate(r.x, r.x);
        }
        // t is formed from the final x and y. It must come after any negation.
        FragmentTransitionSupport$5.ˊ(r.t, r.x, r.y);
        return 0;
    }
}
