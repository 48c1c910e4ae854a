package app.ui;

/**
 * Message of type 99; its fields travel as the Item's kept fields.
 */
public final class Message99 extends Message {
    @Override
    public final int messageType() {
        return 99;
    }
}
