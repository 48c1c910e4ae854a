package app.ui;

/**
 * Message of type 2565; its fields travel as the Item's kept fields.
 */
public final class Message2565 extends Message {
    @Override
    public final int messageType() {
        return 2565;
    }
}
