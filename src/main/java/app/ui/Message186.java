package app.ui;

/**
 * Message of type 186; its fields travel as the Item's kept fields.
 */
public final class Message186 extends Message {
    @Override
    public final int messageType() {
        return 186;
    }
}
