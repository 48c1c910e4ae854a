package app.ui;

/**
 * Message of type 2634; its fields travel as the Item's kept fields.
 */
public final class Message2634 extends Message {
    @Override
    public final int messageType() {
        return 2634;
    }
}
