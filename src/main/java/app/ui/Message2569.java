package app.ui;

/**
 * Message of type 2569; its fields travel as the Item's kept fields.
 */
public final class Message2569 extends Message {
    @Override
    public final int messageType() {
        return 2569;
    }
}
