package app.ui;

/**
 * Message of type 1281; its fields travel as the Item's kept fields.
 */
public final class Message1281 extends Message {
    @Override
    public final int messageType() {
        return 1281;
    }
}
