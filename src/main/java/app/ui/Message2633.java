package app.ui;

/**
 * Message of type 2633; its fields travel as the Item's kept fields.
 */
public final class Message2633 extends Message {
    @Override
    public final int messageType() {
        return 2633;
    }
}
