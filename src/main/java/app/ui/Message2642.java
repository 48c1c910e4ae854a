package app.ui;

/**
 * Message of type 2642; its fields travel as the Item's kept fields.
 */
public final class Message2642 extends Message {
    @Override
    public final int messageType() {
        return 2642;
    }
}
