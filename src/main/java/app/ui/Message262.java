package app.ui;

/**
 * Message of type 262; its fields travel as the Item's kept fields.
 */
public final class Message262 extends Message {
    @Override
    public final int messageType() {
        return 262;
    }
}
