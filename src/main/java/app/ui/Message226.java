package app.ui;

/**
 * Message of type 226; its fields travel as the Item's kept fields.
 */
public final class Message226 extends Message {
    @Override
    public final int messageType() {
        return 226;
    }
}
