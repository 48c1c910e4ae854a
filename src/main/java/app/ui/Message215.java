package app.ui;

/**
 * Message of type 215; its fields travel as the Item's kept fields.
 */
public final class Message215 extends Message {
    @Override
    public final int messageType() {
        return 215;
    }
}
