package app.ui;

/**
 * Message of type 51; its fields travel as the Item's kept fields.
 */
public final class Message51 extends Message {
    @Override
    public final int messageType() {
        return 51;
    }
}
