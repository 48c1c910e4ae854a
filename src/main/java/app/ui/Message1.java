package app.ui;

/**
 * Message of type 1; its fields travel as the Item's kept fields.
 */
public final class Message1 extends Message {
    @Override
    public final int messageType() {
        return 1;
    }
}
