/*
 * Turns a completed point into extended coordinates with four field multiplications, giving X =
 * x*t, Y = y*z, Z = z*t and T = x*y.
 */
package app.ui;

import org.whispersystems.curve25519.java.fe_mul;

/**
 * Completed to extended coordinates (ref10 ge_p1p1_to_p3).
 */
public final class PointCopier {

    public static void fromCompleted(ExtendedPoint r, CompletedPoint p) {
        fe_mul.fe_mul(r.x, p.x, p.t);
        fe_mul.fe_mul(r.y, p.y, p.z);
        fe_mul.fe_mul(r.z, p.z, p.t);
        fe_mul.fe_mul(r.t, p.x, p.y);
    }
}
