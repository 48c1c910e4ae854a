package app.ui;

/**
 * Message of type 2636; its fields travel as the Item's kept fields.
 */
public final class Message2636 extends Message {
    @Override
    public final int messageType() {
        return 2636;
    }
}
