package app.ui;

/**
 * Message of type 8; its fields travel as the Item's kept fields.
 */
public final class Message8 extends Message {
    @Override
    public final int messageType() {
        return 8;
    }
}
