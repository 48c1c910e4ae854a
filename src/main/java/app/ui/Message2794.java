package app.ui;

/**
 * Message of type 2794; its fields travel as the Item's kept fields.
 */
public final class Message2794 extends Message {
    @Override
    public final int messageType() {
        return 2794;
    }
}
