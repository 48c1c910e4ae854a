package app.ui;

/**
 * Message of type 2580; its fields travel as the Item's kept fields.
 */
public final class Message2580 extends Message {
    @Override
    public final int messageType() {
        return 2580;
    }
}
