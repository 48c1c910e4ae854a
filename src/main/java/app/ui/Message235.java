package app.ui;

/**
 * Message of type 235; its fields travel as the Item's kept fields.
 */
public final class Message235 extends Message {
    @Override
    public final int messageType() {
        return 235;
    }
}
