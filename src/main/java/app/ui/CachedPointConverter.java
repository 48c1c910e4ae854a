/*
 * Converts an ExtendedPoint into the CachedPoint entries of ScalarMultiplier's run-time table. It
 * precomputes y+x, y−x, a copy of z and t times the fixed k, so additions that reuse an entry read
 * these values directly.
 */
package app.ui;

import org.whispersystems.curve25519.java.fe_add;
import org.whispersystems.curve25519.java.fe_mul;
import org.whispersystems.curve25519.java.fe_copy;
import org.whispersystems.curve25519.java.fe_sub;


public final class CachedPointConverter {
    /**
     * A fixed ten-limb field element, set once by the static block. It is read only by toCached,
     * and its product with t becomes t2d.
     */
    private static int[] k;

    public static void toCached(CachedPoint r, ExtendedPoint A) {
        fe_add.fe_add(r.yPlusX, A.y, A.x);
        fe_sub.fe_sub(r.yMinusX, A.y, A.x);
        fe_copy.fe_copy(r.z2, A.z);
        fe_mul.fe_mul(r.t2d, A.t, k);
    }

    static {
        int[] iArr = new int[10];
        iArr[0] = -21827239;
        iArr[1] = -5839606;
        iArr[2] = -30745221;
        iArr[3] = 13898782;
        iArr[4] = 229458;
        iArr[5] = 15978800;
        iArr[6] = -12551817;
        iArr[7] = -6495438;
        iArr[8] = 29715968;
        iArr[9] = 9444199;
        k = iArr;
    }
}
