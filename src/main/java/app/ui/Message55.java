package app.ui;

/**
 * Message of type 55; its fields travel as the Item's kept fields.
 */
public final class Message55 extends Message {
    @Override
    public final int messageType() {
        return 55;
    }
}
