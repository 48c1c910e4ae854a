package app.ui;

/**
 * Message of type 105; its fields travel as the Item's kept fields.
 */
public final class Message105 extends Message {
    @Override
    public final int messageType() {
        return 105;
    }
}
