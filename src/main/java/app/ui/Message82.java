package app.ui;

/**
 * Message of type 82; its fields travel as the Item's kept fields.
 */
public final class Message82 extends Message {
    @Override
    public final int messageType() {
        return 82;
    }
}
