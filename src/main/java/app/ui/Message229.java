package app.ui;

/**
 * Message of type 229; its fields travel as the Item's kept fields.
 */
public final class Message229 extends Message {
    @Override
    public final int messageType() {
        return 229;
    }
}
