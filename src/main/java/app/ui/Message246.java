package app.ui;

/**
 * Message of type 246; its fields travel as the Item's kept fields.
 */
public final class Message246 extends Message {
    @Override
    public final int messageType() {
        return 246;
    }
}
