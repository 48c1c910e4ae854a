package app.ui;

/**
 * Message of type 2660; its fields travel as the Item's kept fields.
 */
public final class Message2660 extends Message {
    @Override
    public final int messageType() {
        return 2660;
    }
}
