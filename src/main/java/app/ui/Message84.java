package app.ui;

/**
 * Message of type 84; its fields travel as the Item's kept fields.
 */
public final class Message84 extends Message {
    @Override
    public final int messageType() {
        return 84;
    }
}
