/*
 * Single-method callback whose execute takes and returns nothing.
 */
package app.ui;

public interface Task {
    void execute();
}
