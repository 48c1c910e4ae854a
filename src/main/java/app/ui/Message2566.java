package app.ui;

/**
 * Message of type 2566; its fields travel as the Item's kept fields.
 */
public final class Message2566 extends Message {
    @Override
    public final int messageType() {
        return 2566;
    }
}
