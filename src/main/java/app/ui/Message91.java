package app.ui;

/**
 * Message of type 91; its fields travel as the Item's kept fields.
 */
public final class Message91 extends Message {
    @Override
    public final int messageType() {
        return 91;
    }
}
