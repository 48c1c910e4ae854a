/*
 * A point held as x, y and z field elements; ScalarMultiplier accumulates its result in one.
 */
package app.ui;

public final class ProjectivePoint {
    public int[] x;
    public int[] y;
    public int[] z;

    public ProjectivePoint() {
        this.x = new int[10];
        this.y = new int[10];
        this.z = new int[10];
    }
}
