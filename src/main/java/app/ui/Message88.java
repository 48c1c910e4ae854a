package app.ui;

/**
 * Message of type 88; its fields travel as the Item's kept fields.
 */
public final class Message88 extends Message {
    @Override
    public final int messageType() {
        return 88;
    }
}
