package app.ui;

/**
 * Message of type 181; its fields travel as the Item's kept fields.
 */
public final class Message181 extends Message {
    @Override
    public final int messageType() {
        return 181;
    }
}
