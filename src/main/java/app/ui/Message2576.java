package app.ui;

/**
 * Message of type 2576; its fields travel as the Item's kept fields.
 */
public final class Message2576 extends Message {
    @Override
    public final int messageType() {
        return 2576;
    }
}
