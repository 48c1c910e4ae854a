package app.ui;

/**
 * Message of type 2605; its fields travel as the Item's kept fields.
 */
public final class Message2605 extends Message {
    @Override
    public final int messageType() {
        return 2605;
    }
}
