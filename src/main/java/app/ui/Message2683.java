package app.ui;

/**
 * Message of type 2683; its fields travel as the Item's kept fields.
 */
public final class Message2683 extends Message {
    @Override
    public final int messageType() {
        return 2683;
    }
}
