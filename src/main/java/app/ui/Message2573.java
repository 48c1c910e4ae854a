package app.ui;

/**
 * Message of type 2573; its fields travel as the Item's kept fields.
 */
public final class Message2573 extends Message {
    @Override
    public final int messageType() {
        return 2573;
    }
}
