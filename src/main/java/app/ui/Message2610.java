package app.ui;

/**
 * Message of type 2610; its fields travel as the Item's kept fields.
 */
public final class Message2610 extends Message {
    @Override
    public final int messageType() {
        return 2610;
    }
}
