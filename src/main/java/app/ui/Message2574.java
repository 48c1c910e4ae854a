package app.ui;

/**
 * Message of type 2574; its fields travel as the Item's kept fields.
 */
public final class Message2574 extends Message {
    @Override
    public final int messageType() {
        return 2574;
    }
}
