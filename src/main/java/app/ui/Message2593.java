package app.ui;

/**
 * Message of type 2593; its fields travel as the Item's kept fields.
 */
public final class Message2593 extends Message {
    @Override
    public final int messageType() {
        return 2593;
    }
}
