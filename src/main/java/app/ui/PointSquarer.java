package app.ui;

/**
 * Extended to projective coordinates (ref10 ge_p3_to_p2): the same x, y and z.
 */
public final class PointSquarer {

    public static void toProjective(ProjectivePoint r, ExtendedPoint p) {
        System.arraycopy(p.x, 0, r.x, 0, 10);
        System.arraycopy(p.y, 0, r.y, 0, 10);
        System.arraycopy(p.z, 0, r.z, 0, 10);
    }
}
