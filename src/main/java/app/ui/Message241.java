package app.ui;

/**
 * Message of type 241; its fields travel as the Item's kept fields.
 */
public final class Message241 extends Message {
    @Override
    public final int messageType() {
        return 241;
    }
}
