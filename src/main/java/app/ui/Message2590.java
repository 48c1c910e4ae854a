package app.ui;

/**
 * Message of type 2590; its fields travel as the Item's kept fields.
 */
public final class Message2590 extends Message {
    @Override
    public final int messageType() {
        return 2590;
    }
}
