package app.ui;

/**
 * Message of type 2597; its fields travel as the Item's kept fields.
 */
public final class Message2597 extends Message {
    @Override
    public final int messageType() {
        return 2597;
    }
}
