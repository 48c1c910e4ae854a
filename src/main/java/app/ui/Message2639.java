package app.ui;

/**
 * Message of type 2639; its fields travel as the Item's kept fields.
 */
public final class Message2639 extends Message {
    @Override
    public final int messageType() {
        return 2639;
    }
}
