/*
 * Toggle whose state is the public field on, read back by isOn.
 */
package app.ui;

public class DefaultToggle implements Toggle {

    public boolean on;

    @Override
    public final boolean isOn() {
        return on;
    }
}
