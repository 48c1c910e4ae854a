package app.ui;

/**
 * Message of type 2786; its fields travel as the Item's kept fields.
 */
public final class Message2786 extends Message {
    @Override
    public final int messageType() {
        return 2786;
    }
}
