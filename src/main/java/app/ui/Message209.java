package app.ui;

/**
 * Message of type 209; its fields travel as the Item's kept fields.
 */
public final class Message209 extends Message {
    @Override
    public final int messageType() {
        return 209;
    }
}
