package app.ui;

/**
 * Message of type 196; its fields travel as the Item's kept fields.
 */
public final class Message196 extends Message {
    @Override
    public final int messageType() {
        return 196;
    }
}
