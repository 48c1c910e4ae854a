package app.ui;

/** Receives the current values of three observed values whenever one changes. */
public interface TypingBinding {
    void accept(Object first, Object second, Object third);
}
