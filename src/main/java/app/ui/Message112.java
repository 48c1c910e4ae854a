package app.ui;

/**
 * Message of type 112; its fields travel as the Item's kept fields.
 */
public final class Message112 extends Message {
    @Override
    public final int messageType() {
        return 112;
    }
}
