package app.ui;

/**
 * Message of type 2598; its fields travel as the Item's kept fields.
 */
public final class Message2598 extends Message {
    @Override
    public final int messageType() {
        return 2598;
    }
}
