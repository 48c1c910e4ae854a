package app.ui;

/**
 * Message of type 2664; its fields travel as the Item's kept fields.
 */
public final class Message2664 extends Message {
    @Override
    public final int messageType() {
        return 2664;
    }
}
