package app.ui;

/**
 * Message of type 2632; its fields travel as the Item's kept fields.
 */
public final class Message2632 extends Message {
    @Override
    public final int messageType() {
        return 2632;
    }
}
