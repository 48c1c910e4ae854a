package app.ui;

/**
 * Message of type 20; its fields travel as the Item's kept fields.
 */
public final class Message20 extends Message {
    @Override
    public final int messageType() {
        return 20;
    }
}
