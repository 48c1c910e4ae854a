package app.ui;

/**
 * Message of type 2657; its fields travel as the Item's kept fields.
 */
public final class Message2657 extends Message {
    @Override
    public final int messageType() {
        return 2657;
    }
}
