package app.ui;

/**
 * Message of type 238; its fields travel as the Item's kept fields.
 */
public final class Message238 extends Message {
    @Override
    public final int messageType() {
        return 238;
    }
}
