package app.ui;

/**
 * Message of type 2561; its fields travel as the Item's kept fields.
 */
public final class Message2561 extends Message {
    @Override
    public final int messageType() {
        return 2561;
    }
}
