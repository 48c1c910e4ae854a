package app.ui;

/**
 * Message of type 2652; its fields travel as the Item's kept fields.
 */
public final class Message2652 extends Message {
    @Override
    public final int messageType() {
        return 2652;
    }
}
