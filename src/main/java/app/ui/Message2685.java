package app.ui;

/**
 * Message of type 2685; its fields travel as the Item's kept fields.
 */
public final class Message2685 extends Message {
    @Override
    public final int messageType() {
        return 2685;
    }
}
