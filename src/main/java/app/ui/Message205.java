package app.ui;

/**
 * Message of type 205; its fields travel as the Item's kept fields.
 */
public final class Message205 extends Message {
    @Override
    public final int messageType() {
        return 205;
    }
}
