/*
 * Declares a single boolean on/off state query.
 */
package app.ui;

public interface Toggle {
    boolean isOn();
}
