package app.ui;

/**
 * Message of type 207; its fields travel as the Item's kept fields.
 */
public final class Message207 extends Message {
    @Override
    public final int messageType() {
        return 207;
    }
}
