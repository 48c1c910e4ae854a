package app.ui;

/**
 * Message of type 2625; its fields travel as the Item's kept fields.
 */
public final class Message2625 extends Message {
    @Override
    public final int messageType() {
        return 2625;
    }
}
