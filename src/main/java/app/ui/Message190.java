package app.ui;

/**
 * Message of type 190; its fields travel as the Item's kept fields.
 */
public final class Message190 extends Message {
    @Override
    public final int messageType() {
        return 190;
    }
}
