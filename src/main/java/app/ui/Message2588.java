package app.ui;

/**
 * Message of type 2588; its fields travel as the Item's kept fields.
 */
public final class Message2588 extends Message {
    @Override
    public final int messageType() {
        return 2588;
    }
}
