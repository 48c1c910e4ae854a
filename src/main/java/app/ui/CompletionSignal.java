package app.ui;

/** Held while work runs; released when it is done. */
public interface CompletionSignal {
    void release();
}
