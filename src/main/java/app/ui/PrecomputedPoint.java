/*
 * Holds a point as y+x, y−x and xy2d with no z. The three-array constructor keeps the given arrays
 * rather than copying them, and the Bi table is built through it.
 */
package app.ui;

public final class PrecomputedPoint {
    public int[] xy2d;
    public int[] yMinusX;
    public int[] yPlusX;

    public PrecomputedPoint() {
        this.yPlusX = new int[10];
        this.yMinusX = new int[10];
        this.xy2d = new int[10];
    }

    public PrecomputedPoint(int[] yPlusX, int[] yMinusX, int[] xy2d) {
        this.yPlusX = yPlusX;
        this.yMinusX = yMinusX;
        this.xy2d = xy2d;
    }
}
