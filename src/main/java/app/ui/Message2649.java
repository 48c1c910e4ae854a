package app.ui;

/**
 * Message of type 2649; its fields travel as the Item's kept fields.
 */
public final class Message2649 extends Message {
    @Override
    public final int messageType() {
        return 2649;
    }
}
