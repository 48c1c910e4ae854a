package app.ui;

/**
 * Message of type 2602; its fields travel as the Item's kept fields.
 */
public final class Message2602 extends Message {
    @Override
    public final int messageType() {
        return 2602;
    }
}
