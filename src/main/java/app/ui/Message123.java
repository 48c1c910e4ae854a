package app.ui;

/**
 * Message of type 123; its fields travel as the Item's kept fields.
 */
public final class Message123 extends Message {
    @Override
    public final int messageType() {
        return 123;
    }
}
