package app.ui;

/**
 * Message of type 2658; its fields travel as the Item's kept fields.
 */
public final class Message2658 extends Message {
    @Override
    public final int messageType() {
        return 2658;
    }
}
