package app.ui;

/**
 * Message of type 2722; its fields travel as the Item's kept fields.
 */
public final class Message2722 extends Message {
    @Override
    public final int messageType() {
        return 2722;
    }
}
