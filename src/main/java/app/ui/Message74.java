package app.ui;

/**
 * Message of type 74; its fields travel as the Item's kept fields.
 */
public final class Message74 extends Message {
    @Override
    public final int messageType() {
        return 74;
    }
}
