package app.ui;

/**
 * Message of type 2680; its fields travel as the Item's kept fields.
 */
public final class Message2680 extends Message {
    @Override
    public final int messageType() {
        return 2680;
    }
}
