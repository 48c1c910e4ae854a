package app.ui;

/**
 * Message of type 197; its fields travel as the Item's kept fields.
 */
public final class Message197 extends Message {
    @Override
    public final int messageType() {
        return 197;
    }
}
