package app.ui;

/**
 * Message of type 2791; its fields travel as the Item's kept fields.
 */
public final class Message2791 extends Message {
    @Override
    public final int messageType() {
        return 2791;
    }
}
