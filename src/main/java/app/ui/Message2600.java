package app.ui;

/**
 * Message of type 2600; its fields travel as the Item's kept fields.
 */
public final class Message2600 extends Message {
    @Override
    public final int messageType() {
        return 2600;
    }
}
