package app.ui;

/**
 * Message of type 83; its fields travel as the Item's kept fields.
 */
public final class Message83 extends Message {
    @Override
    public final int messageType() {
        return 83;
    }
}
