/*
 * Turns a completed point into projective coordinates, like PointCopier but without T, with three
 * multiplications where PointCopier needs four.
 */
package app.ui;

import org.whispersystems.curve25519.java.fe_mul;

/**
 * Completed to projective coordinates (ref10 ge_p1p1_to_p2).
 */
public final class PointStore {

    public static void toProjective(ProjectivePoint r, CompletedPoint p) {
        fe_mul.fe_mul(r.x, p.x, p.t);
        fe_mul.fe_mul(r.y, p.y, p.z);
        fe_mul.fe_mul(r.z, p.z, p.t);
    }
}
