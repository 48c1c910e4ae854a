package app.ui;

/**
 * Message of type 183; its fields travel as the Item's kept fields.
 */
public final class Message183 extends Message {
    @Override
    public final int messageType() {
        return 183;
    }
}
