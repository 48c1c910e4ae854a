package app.ui;

/**
 * Message of type 2796; its fields travel as the Item's kept fields.
 */
public final class Message2796 extends Message {
    @Override
    public final int messageType() {
        return 2796;
    }
}
