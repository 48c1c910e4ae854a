package app.ui;

/**
 * Message of type 2609; its fields travel as the Item's kept fields.
 */
public final class Message2609 extends Message {
    @Override
    public final int messageType() {
        return 2609;
    }
}
