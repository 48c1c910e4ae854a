package app.ui;

/**
 * Message of type 144; its fields travel as the Item's kept fields.
 */
public final class Message144 extends Message {
    @Override
    public final int messageType() {
        return 144;
    }
}
