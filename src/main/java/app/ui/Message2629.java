package app.ui;

/**
 * Message of type 2629; its fields travel as the Item's kept fields.
 */
public final class Message2629 extends Message {
    @Override
    public final int messageType() {
        return 2629;
    }
}
