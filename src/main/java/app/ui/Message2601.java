package app.ui;

/**
 * Message of type 2601; its fields travel as the Item's kept fields.
 */
public final class Message2601 extends Message {
    @Override
    public final int messageType() {
        return 2601;
    }
}
