package app.ui;

/**
 * Message of type 27; its fields travel as the Item's kept fields.
 */
public final class Message27 extends Message {
    @Override
    public final int messageType() {
        return 27;
    }
}
