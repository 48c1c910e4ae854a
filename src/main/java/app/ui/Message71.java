package app.ui;

/**
 * Message of type 71; its fields travel as the Item's kept fields.
 */
public final class Message71 extends Message {
    @Override
    public final int messageType() {
        return 71;
    }
}
