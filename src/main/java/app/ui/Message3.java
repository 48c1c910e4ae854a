package app.ui;

/**
 * Message of type 3; its fields travel as the Item's kept fields.
 */
public final class Message3 extends Message {
    @Override
    public final int messageType() {
        return 3;
    }
}
