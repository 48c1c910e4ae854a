/*
 * Contract for handing a Runnable off to be run elsewhere.
 */
package app.ui;

public interface Dispatcher {
    void dispatch(Runnable runnable);
}
