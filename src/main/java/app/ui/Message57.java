package app.ui;

/**
 * Message of type 57; its fields travel as the Item's kept fields.
 */
public final class Message57 extends Message {
    @Override
    public final int messageType() {
        return 57;
    }
}
