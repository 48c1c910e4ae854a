package app.ui;

/**
 * Message of type 80; its fields travel as the Item's kept fields.
 */
public final class Message80 extends Message {
    @Override
    public final int messageType() {
        return 80;
    }
}
