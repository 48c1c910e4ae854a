package app.ui;

/**
 * Message of type 231; its fields travel as the Item's kept fields.
 */
public final class Message231 extends Message {
    @Override
    public final int messageType() {
        return 231;
    }
}
