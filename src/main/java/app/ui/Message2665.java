package app.ui;

/**
 * Message of type 2665; its fields travel as the Item's kept fields.
 */
public final class Message2665 extends Message {
    @Override
    public final int messageType() {
        return 2665;
    }
}
