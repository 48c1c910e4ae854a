package app.ui;

/**
 * Message of type 218; its fields travel as the Item's kept fields.
 */
public final class Message218 extends Message {
    @Override
    public final int messageType() {
        return 218;
    }
}
