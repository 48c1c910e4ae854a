package app.ui;

/**
 * Message of type 75; its fields travel as the Item's kept fields.
 */
public final class Message75 extends Message {
    @Override
    public final int messageType() {
        return 75;
    }
}
