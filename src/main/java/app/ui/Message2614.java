package app.ui;

/**
 * Message of type 2614; its fields travel as the Item's kept fields.
 */
public final class Message2614 extends Message {
    @Override
    public final int messageType() {
        return 2614;
    }
}
