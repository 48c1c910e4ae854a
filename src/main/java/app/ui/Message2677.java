package app.ui;

/**
 * Message of type 2677; its fields travel as the Item's kept fields.
 */
public final class Message2677 extends Message {
    @Override
    public final int messageType() {
        return 2677;
    }
}
