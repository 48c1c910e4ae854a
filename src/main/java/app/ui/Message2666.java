package app.ui;

/**
 * Message of type 2666; its fields travel as the Item's kept fields.
 */
public final class Message2666 extends Message {
    @Override
    public final int messageType() {
        return 2666;
    }
}
