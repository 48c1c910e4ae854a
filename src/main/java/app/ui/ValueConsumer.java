package app.ui;

/** Takes in one value. */
public interface ValueConsumer {
    void accept(Object value);
}
