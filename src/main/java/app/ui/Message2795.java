package app.ui;

/**
 * Message of type 2795; its fields travel as the Item's kept fields.
 */
public final class Message2795 extends Message {
    @Override
    public final int messageType() {
        return 2795;
    }
}
