package app.ui;

/**
 * Message of type 78; its fields travel as the Item's kept fields.
 */
public final class Message78 extends Message {
    @Override
    public final int messageType() {
        return 78;
    }
}
