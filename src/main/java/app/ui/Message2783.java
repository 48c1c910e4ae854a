package app.ui;

/**
 * Message of type 2783; its fields travel as the Item's kept fields.
 */
public final class Message2783 extends Message {
    @Override
    public final int messageType() {
        return 2783;
    }
}
