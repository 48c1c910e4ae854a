package app.ui;

/**
 * Message of type 239; its fields travel as the Item's kept fields.
 */
public final class Message239 extends Message {
    @Override
    public final int messageType() {
        return 239;
    }
}
