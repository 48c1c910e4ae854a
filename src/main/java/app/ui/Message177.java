package app.ui;

/**
 * Message of type 177; its fields travel as the Item's kept fields.
 */
public final class Message177 extends Message {
    @Override
    public final int messageType() {
        return 177;
    }
}
