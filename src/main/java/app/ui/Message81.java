package app.ui;

/**
 * Message of type 81; its fields travel as the Item's kept fields.
 */
public final class Message81 extends Message {
    @Override
    public final int messageType() {
        return 81;
    }
}
