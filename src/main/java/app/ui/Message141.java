package app.ui;

/**
 * Message of type 141; its fields travel as the Item's kept fields.
 */
public final class Message141 extends Message {
    @Override
    public final int messageType() {
        return 141;
    }
}
