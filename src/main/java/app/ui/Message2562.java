package app.ui;

/**
 * Message of type 2562; its fields travel as the Item's kept fields.
 */
public final class Message2562 extends Message {
    @Override
    public final int messageType() {
        return 2562;
    }
}
