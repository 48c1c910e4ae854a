package app.ui;

/**
 * Message of type 119; its fields travel as the Item's kept fields.
 */
public final class Message119 extends Message {
    @Override
    public final int messageType() {
        return 119;
    }
}
