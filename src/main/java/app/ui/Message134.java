package app.ui;

/**
 * Message of type 134; its fields travel as the Item's kept fields.
 */
public final class Message134 extends Message {
    @Override
    public final int messageType() {
        return 134;
    }
}
