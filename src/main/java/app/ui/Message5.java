package app.ui;

/**
 * Message of type 5; its fields travel as the Item's kept fields.
 */
public final class Message5 extends Message {
    @Override
    public final int messageType() {
        return 5;
    }
}
