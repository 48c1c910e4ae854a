package app.ui;

/**
 * Message of type 2790; its fields travel as the Item's kept fields.
 */
public final class Message2790 extends Message {
    @Override
    public final int messageType() {
        return 2790;
    }
}
