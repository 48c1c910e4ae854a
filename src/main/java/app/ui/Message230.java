package app.ui;

/**
 * Message of type 230; its fields travel as the Item's kept fields.
 */
public final class Message230 extends Message {
    @Override
    public final int messageType() {
        return 230;
    }
}
