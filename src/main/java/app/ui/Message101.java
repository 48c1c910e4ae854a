package app.ui;

/**
 * Message of type 101; its fields travel as the Item's kept fields.
 */
public final class Message101 extends Message {
    @Override
    public final int messageType() {
        return 101;
    }
}
