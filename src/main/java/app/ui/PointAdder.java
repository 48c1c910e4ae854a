/*
 * Ed25519 group arithmetic in the ref10 style, with field elements as ten-int limb arrays. dbl and
 * both add methods write a completed point, which PointCopier or PointStore then turns back into
 * extended or projective form. Each call allocates its own scratch limb array.
 */
package app.ui;

import org.whispersystems.curve25519.java.fe_add;
import org.whispersystems.curve25519.java.fe_mul;
import org.whispersystems.curve25519.java.fe_sq;
import org.whispersystems.curve25519.java.fe_sq2;
import org.whispersystems.curve25519.java.fe_sub;

/**
 * Ed25519 point doubling and additions (ref10 ge_p2_dbl, ge_add, ge_madd) on the program's point
 * types, with curve25519-java's field operations.
 */
public final class PointAdder {

    /** r = 2 * p. */
    public static void dbl(CompletedPoint r, ProjectivePoint p) {
        // Scratch for (X+Y)^2; r's fields also serve as temporaries and only get their final
        // values in the last steps.
        int[] t0 = new int[10];
        fe_sq.fe_sq(r.x, p.x);
        fe_sq.fe_sq(r.z, p.y);
        // fe_sq2 gives 2*Z^2, the doubling formula's term.
        fe_sq2.fe_sq2(r.t, p.z);
        fe_add.fe_add(r.y, p.x, p.y);
        fe_sq.fe_sq(t0, r.y);
        // From here r.y = Y^2+X^2, r.z = Y^2-X^2, r.x = (X+Y)^2 minus r.y, which is 2XY, and r.t =
        // 2Z^2 minus r.z.
        fe_add.fe_add(r.y, r.z, r.x);
        fe_sub.fe_sub(r.z, r.z, r.x);
        fe_sub.fe_sub(r.x, t0, r.y);
        fe_sub.fe_sub(r.t, r.t, r.z);
    }

    /** r = p + q. */
    public static void add(CompletedPoint r, ExtendedPoint p, CachedPoint q) {
        int[] t0 = new int[10];
        // r.x and r.y first hold Y+X and Y-X, then are multiplied by q's cached Y+X and Y-X.
        fe_add.fe_add(r.x, p.y, p.x);
        fe_sub.fe_sub(r.y, p.y, p.x);
        fe_mul.fe_mul(r.z, r.x, q.yPlusX);
        fe_mul.fe_mul(r.y, r.y, q.yMinusX);
        fe_mul.fe_mul(r.t, q.t2d, p.t);
        fe_mul.fe_mul(r.x, p.z, q.z2);
        // Doubled, giving 2*Z1*Z2, the term the completed formula needs.
        fe_add.fe_add(t0, r.x, r.x);
        fe_sub.fe_sub(r.x, r.z, r.y);
        fe_add.fe_add(r.y, r.z, r.y);
        fe_add.fe_add(r.z, t0, r.t);
        fe_sub.fe_sub(r.t, t0, r.t);
    }

    /** r = p + q, q precomputed. */
    public static void add(CompletedPoint r, ExtendedPoint p, PrecomputedPoint q) {
        int[] t0 = new int[10];
        fe_add.fe_add(r.x, p.y, p.x);
        fe_sub.fe_sub(r.y, p.y, p.x);
        fe_mul.fe_mul(r.z, r.x, q.yPlusX);
        fe_mul.fe_mul(r.y, r.y, q.yMinusX);
        fe_mul.fe_mul(r.t, q.xy2d, p.t);
        // A precomputed point has Z = 1, so no multiply is needed: t0 is 2*Z1.
        fe_add.fe_add(t0, p.z, p.z);
        fe_sub.fe_sub(r.x, r.z, r.y);
        fe_add.fe_add(r.y, r.z, r.y);
        fe_add.fe_add(r.z, t0, r.t);
        fe_sub.fe_sub(r.t, t0, r.t);
    }
}
