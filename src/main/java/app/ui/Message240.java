package app.ui;

/**
 * Message of type 240; its fields travel as the Item's kept fields.
 */
public final class Message240 extends Message {
    @Override
    public final int messageType() {
        return 240;
    }
}
