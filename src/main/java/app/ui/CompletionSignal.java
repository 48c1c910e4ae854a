package app.ui;

/**
 * Told once when a piece of work has ended.
 */
public interface CompletionSignal {
    void complete();
}
