package app.ui;

/**
 * Message of type 234; its fields travel as the Item's kept fields.
 */
public final class Message234 extends Message {
    @Override
    public final int messageType() {
        return 234;
    }
}
