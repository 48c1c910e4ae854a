package app.ui;

/**
 * Message of type 2721; its fields travel as the Item's kept fields.
 */
public final class Message2721 extends Message {
    @Override
    public final int messageType() {
        return 2721;
    }
}
