package app.ui;

/**
 * Message of type 1282; its fields travel as the Item's kept fields.
 */
public final class Message1282 extends Message {
    @Override
    public final int messageType() {
        return 1282;
    }
}
