package app.ui;

/**
 * Message of type 32; its fields travel as the Item's kept fields.
 */
public final class Message32 extends Message {
    @Override
    public final int messageType() {
        return 32;
    }
}
