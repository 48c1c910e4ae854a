package app.ui;

/**
 * Message of type 2563; its fields travel as the Item's kept fields.
 */
public final class Message2563 extends Message {
    @Override
    public final int messageType() {
        return 2563;
    }
}
