package app.ui;

/**
 * Message of type 2793; its fields travel as the Item's kept fields.
 */
public final class Message2793 extends Message {
    @Override
    public final int messageType() {
        return 2793;
    }
}
