/*
 * Single-method callback type that takes a Signal.
 */
package app;

public interface SignalListener {
    void onEvent(Signal signal);
}
