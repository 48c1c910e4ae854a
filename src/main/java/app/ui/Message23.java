package app.ui;

/**
 * Message of type 23; its fields travel as the Item's kept fields.
 */
public final class Message23 extends Message {
    @Override
    public final int messageType() {
        return 23;
    }
}
