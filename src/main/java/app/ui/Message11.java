package app.ui;

/**
 * Message of type 11; its fields travel as the Item's kept fields.
 */
public final class Message11 extends Message {
    @Override
    public final int messageType() {
        return 11;
    }
}
