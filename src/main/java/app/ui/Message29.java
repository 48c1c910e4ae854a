package app.ui;

/**
 * Message of type 29; its fields travel as the Item's kept fields.
 */
public final class Message29 extends Message {
    @Override
    public final int messageType() {
        return 29;
    }
}
