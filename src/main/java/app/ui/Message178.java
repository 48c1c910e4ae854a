package app.ui;

/**
 * Message of type 178; its fields travel as the Item's kept fields.
 */
public final class Message178 extends Message {
    @Override
    public final int messageType() {
        return 178;
    }
}
