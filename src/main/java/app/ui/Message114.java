package app.ui;

/**
 * Message of type 114; its fields travel as the Item's kept fields.
 */
public final class Message114 extends Message {
    @Override
    public final int messageType() {
        return 114;
    }
}
