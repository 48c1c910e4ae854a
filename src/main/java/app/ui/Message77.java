package app.ui;

/**
 * Message of type 77; its fields travel as the Item's kept fields.
 */
public final class Message77 extends Message {
    @Override
    public final int messageType() {
        return 77;
    }
}
