/*
 * Wraps one mutable int in a public field that callers can reassign.
 */
package app.ui;

public final class IntHolder {

    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
