package app.ui;

/**
 * Message of type 211; its fields travel as the Item's kept fields.
 */
public final class Message211 extends Message {
    @Override
    public final int messageType() {
        return 211;
    }
}
