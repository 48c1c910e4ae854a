package app.ui;

/**
 * Message of type 2787; its fields travel as the Item's kept fields.
 */
public final class Message2787 extends Message {
    @Override
    public final int messageType() {
        return 2787;
    }
}
