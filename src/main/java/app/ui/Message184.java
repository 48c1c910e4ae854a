package app.ui;

/**
 * Message of type 184; its fields travel as the Item's kept fields.
 */
public final class Message184 extends Message {
    @Override
    public final int messageType() {
        return 184;
    }
}
