package app.ui;

/**
 * Message of type 2575; its fields travel as the Item's kept fields.
 */
public final class Message2575 extends Message {
    @Override
    public final int messageType() {
        return 2575;
    }
}
