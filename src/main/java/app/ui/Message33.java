package app.ui;

/**
 * Message of type 33; its fields travel as the Item's kept fields.
 */
public final class Message33 extends Message {
    @Override
    public final int messageType() {
        return 33;
    }
}
