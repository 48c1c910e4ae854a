package app.ui;

/**
 * Message of type 2571; its fields travel as the Item's kept fields.
 */
public final class Message2571 extends Message {
    @Override
    public final int messageType() {
        return 2571;
    }
}
