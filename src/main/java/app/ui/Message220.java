package app.ui;

/**
 * Message of type 220; its fields travel as the Item's kept fields.
 */
public final class Message220 extends Message {
    @Override
    public final int messageType() {
        return 220;
    }
}
