package app.ui;

/**
 * Message of type 135; its fields travel as the Item's kept fields.
 */
public final class Message135 extends Message {
    @Override
    public final int messageType() {
        return 135;
    }
}
