package app.ui;

/**
 * Message of type 2663; its fields travel as the Item's kept fields.
 */
public final class Message2663 extends Message {
    @Override
    public final int messageType() {
        return 2663;
    }
}
