package app.ui;

/**
 * Message of type 73; its fields travel as the Item's kept fields.
 */
public final class Message73 extends Message {
    @Override
    public final int messageType() {
        return 73;
    }
}
