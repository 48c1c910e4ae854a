package app.ui;

/**
 * Message of type 180; its fields travel as the Item's kept fields.
 */
public final class Message180 extends Message {
    @Override
    public final int messageType() {
        return 180;
    }
}
