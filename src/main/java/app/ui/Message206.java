package app.ui;

/**
 * Message of type 206; its fields travel as the Item's kept fields.
 */
public final class Message206 extends Message {
    @Override
    public final int messageType() {
        return 206;
    }
}
