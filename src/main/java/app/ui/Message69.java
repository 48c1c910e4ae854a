package app.ui;

/**
 * Message of type 69; its fields travel as the Item's kept fields.
 */
public final class Message69 extends Message {
    @Override
    public final int messageType() {
        return 69;
    }
}
