package app.ui;

/**
 * Message of type 7; its fields travel as the Item's kept fields.
 */
public final class Message7 extends Message {
    @Override
    public final int messageType() {
        return 7;
    }
}
