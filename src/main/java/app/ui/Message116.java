package app.ui;

/**
 * Message of type 116; its fields travel as the Item's kept fields.
 */
public final class Message116 extends Message {
    @Override
    public final int messageType() {
        return 116;
    }
}
