package app.ui;

/**
 * Message of type 200; its fields travel as the Item's kept fields.
 */
public final class Message200 extends Message {
    @Override
    public final int messageType() {
        return 200;
    }
}
