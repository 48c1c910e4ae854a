package app.ui;

/**
 * Message of type 213; its fields travel as the Item's kept fields.
 */
public final class Message213 extends Message {
    @Override
    public final int messageType() {
        return 213;
    }
}
