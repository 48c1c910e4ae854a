package app.ui;

/**
 * Message of type 2612; its fields travel as the Item's kept fields.
 */
public final class Message2612 extends Message {
    @Override
    public final int messageType() {
        return 2612;
    }
}
