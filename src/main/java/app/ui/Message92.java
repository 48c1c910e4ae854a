package app.ui;

/**
 * Message of type 92; its fields travel as the Item's kept fields.
 */
public final class Message92 extends Message {
    @Override
    public final int messageType() {
        return 92;
    }
}
