package app.ui;

/**
 * Message of type 2651; its fields travel as the Item's kept fields.
 */
public final class Message2651 extends Message {
    @Override
    public final int messageType() {
        return 2651;
    }
}
