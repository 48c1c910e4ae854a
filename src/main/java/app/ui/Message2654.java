package app.ui;

/**
 * Message of type 2654; its fields travel as the Item's kept fields.
 */
public final class Message2654 extends Message {
    @Override
    public final int messageType() {
        return 2654;
    }
}
