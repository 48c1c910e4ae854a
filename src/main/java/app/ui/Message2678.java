package app.ui;

/**
 * Message of type 2678; its fields travel as the Item's kept fields.
 */
public final class Message2678 extends Message {
    @Override
    public final int messageType() {
        return 2678;
    }
}
