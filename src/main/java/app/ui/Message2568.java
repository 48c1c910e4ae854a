package app.ui;

/**
 * Message of type 2568; its fields travel as the Item's kept fields.
 */
public final class Message2568 extends Message {
    @Override
    public final int messageType() {
        return 2568;
    }
}
