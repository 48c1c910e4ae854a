/*
 * Holds a point in the form written by CachedPointConverter.toCached: y+x, y−x, z and t·k, each as
 * ten int limbs.
 */
package app.ui;

public final class CachedPoint {
    public int[] yPlusX;
    public int[] yMinusX;
    public int[] z2;
    public int[] t2d;

    public CachedPoint() {
        this.yPlusX = new int[10];
        this.yMinusX = new int[10];
        this.z2 = new int[10];
        this.t2d = new int[10];
    }
}
