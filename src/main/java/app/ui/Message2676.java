package app.ui;

/**
 * Message of type 2676; its fields travel as the Item's kept fields.
 */
public final class Message2676 extends Message {
    @Override
    public final int messageType() {
        return 2676;
    }
}
