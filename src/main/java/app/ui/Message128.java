package app.ui;

/**
 * Message of type 128; its fields travel as the Item's kept fields.
 */
public final class Message128 extends Message {
    @Override
    public final int messageType() {
        return 128;
    }
}
