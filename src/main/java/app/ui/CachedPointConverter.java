package app.ui;

import android.support.transition.FragmentTransitionSupport$5;

public final class CachedPointConverter {
    private static int[] k;

    /**
     * Stores y+x, y−x, and z squared. t2d is formed from A.t and the fixed array k. A is not
     * modified.
     */
    public static void toCached(CachedPoint r, ExtendedPoint A) {
        FieldAdd.add(r.yPlusX, A.y, A.x);
        UiSettings.FieldSubtract.subtract(r.yMinusX, A.y, A.x);
        FieldSquare.square(r.z2, A.z);
        FragmentTransitionSupport$5.ˊ(r.t2d, A.t, k);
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
