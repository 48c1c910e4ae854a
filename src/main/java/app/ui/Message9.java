package app.ui;

/**
 * Message of type 9; its fields travel as the Item's kept fields.
 */
public final class Message9 extends Message {
    @Override
    public final int messageType() {
        return 9;
    }
}
