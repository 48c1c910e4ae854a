package app.ui;

/**
 * Message of type 594; its fields travel as the Item's kept fields.
 */
public final class Message594 extends Message {
    @Override
    public final int messageType() {
        return 594;
    }
}
