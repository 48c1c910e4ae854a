package app.ui;

/**
 * Message of type 2667; its fields travel as the Item's kept fields.
 */
public final class Message2667 extends Message {
    @Override
    public final int messageType() {
        return 2667;
    }
}
