/*
 * A point with x, y, z and t field elements of ten int limbs each. PointDecoder fills it, and
 * ScalarMultiplier and CachedPointConverter read it.
 */
package app.ui;

public final class ExtendedPoint {
    public int[] t;
    public int[] x;
    public int[] y;
    public int[] z;

    public ExtendedPoint() {
        this.x = new int[10];
        this.y = new int[10];
        this.z = new int[10];
        this.t = new int[10];
    }
}
