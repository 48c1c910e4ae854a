package app.ui;

/**
 * Message of type 100; its fields travel as the Item's kept fields.
 */
public final class Message100 extends Message {
    @Override
    public final int messageType() {
        return 100;
    }
}
