package app.ui;

/**
 * Message of type 195; its fields travel as the Item's kept fields.
 */
public final class Message195 extends Message {
    @Override
    public final int messageType() {
        return 195;
    }
}
