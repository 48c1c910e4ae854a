/*
 * Declares two argument-less callbacks, onStart and onStop, for implementers.
 */
package app.ui;

public interface ActionHandler2 {

    void onStart();

    void onStop();
}
