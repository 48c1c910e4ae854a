package app.ui;

/**
 * Message of type 142; its fields travel as the Item's kept fields.
 */
public final class Message142 extends Message {
    @Override
    public final int messageType() {
        return 142;
    }
}
