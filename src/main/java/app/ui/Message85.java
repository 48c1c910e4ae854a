package app.ui;

/**
 * Message of type 85; its fields travel as the Item's kept fields.
 */
public final class Message85 extends Message {
    @Override
    public final int messageType() {
        return 85;
    }
}
