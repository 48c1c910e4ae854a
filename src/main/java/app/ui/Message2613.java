package app.ui;

/**
 * Message of type 2613; its fields travel as the Item's kept fields.
 */
public final class Message2613 extends Message {
    @Override
    public final int messageType() {
        return 2613;
    }
}
