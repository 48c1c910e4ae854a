package app.ui;

/**
 * Message of type 214; its fields travel as the Item's kept fields.
 */
public final class Message214 extends Message {
    @Override
    public final int messageType() {
        return 214;
    }
}
