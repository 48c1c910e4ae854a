package app.ui;

/**
 * Message of type 2604; its fields travel as the Item's kept fields.
 */
public final class Message2604 extends Message {
    @Override
    public final int messageType() {
        return 2604;
    }
}
