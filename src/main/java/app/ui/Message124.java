package app.ui;

/**
 * Message of type 124; its fields travel as the Item's kept fields.
 */
public final class Message124 extends Message {
    @Override
    public final int messageType() {
        return 124;
    }
}
