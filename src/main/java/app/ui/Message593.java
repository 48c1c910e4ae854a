package app.ui;

/**
 * Message of type 593; its fields travel as the Item's kept fields.
 */
public final class Message593 extends Message {
    @Override
    public final int messageType() {
        return 593;
    }
}
