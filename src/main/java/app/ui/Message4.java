package app.ui;

/**
 * Message of type 4; its fields travel as the Item's kept fields.
 */
public final class Message4 extends Message {
    @Override
    public final int messageType() {
        return 4;
    }
}
