package app.ui;

/**
 * Message of type 191; its fields travel as the Item's kept fields.
 */
public final class Message191 extends Message {
    @Override
    public final int messageType() {
        return 191;
    }
}
