package app.ui;

/**
 * Message of type 50; its fields travel as the Item's kept fields.
 */
public final class Message50 extends Message {
    @Override
    public final int messageType() {
        return 50;
    }
}
