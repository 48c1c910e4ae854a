package app.ui;

/**
 * Message of type 232; its fields travel as the Item's kept fields.
 */
public final class Message232 extends Message {
    @Override
    public final int messageType() {
        return 232;
    }
}
