package app.ui;

/**
 * Message of type 24; its fields travel as the Item's kept fields.
 */
public final class Message24 extends Message {
    @Override
    public final int messageType() {
        return 24;
    }
}
