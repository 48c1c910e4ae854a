/*
 * Holds the x, y, z and t result that ScalarMultiplier's doubles and additions write, each as ten
 * int limbs.
 */
package app.ui;

public final class CompletedPoint {
    public int[] x;
    public int[] y;
    public int[] z;
    public int[] t;

    public CompletedPoint() {
        this.x = new int[10];
        this.y = new int[10];
        this.z = new int[10];
        this.t = new int[10];
    }
}
