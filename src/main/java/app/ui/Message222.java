package app.ui;

/**
 * Message of type 222; its fields travel as the Item's kept fields.
 */
public final class Message222 extends Message {
    @Override
    public final int messageType() {
        return 222;
    }
}
