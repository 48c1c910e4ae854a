package app.ui;

/**
 * Message of type 90; its fields travel as the Item's kept fields.
 */
public final class Message90 extends Message {
    @Override
    public final int messageType() {
        return 90;
    }
}
