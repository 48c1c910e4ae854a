package app.ui;

/**
 * Message of type 65; its fields travel as the Item's kept fields.
 */
public final class Message65 extends Message {
    @Override
    public final int messageType() {
        return 65;
    }
}
