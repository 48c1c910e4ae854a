package app.ui;

/**
 * Message of type 2631; its fields travel as the Item's kept fields.
 */
public final class Message2631 extends Message {
    @Override
    public final int messageType() {
        return 2631;
    }
}
