package app.ui;

/**
 * Message of type 122; its fields travel as the Item's kept fields.
 */
public final class Message122 extends Message {
    @Override
    public final int messageType() {
        return 122;
    }
}
