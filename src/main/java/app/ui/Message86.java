package app.ui;

/**
 * Message of type 86; its fields travel as the Item's kept fields.
 */
public final class Message86 extends Message {
    @Override
    public final int messageType() {
        return 86;
    }
}
