package app.ui;

/**
 * Message of type 2589; its fields travel as the Item's kept fields.
 */
public final class Message2589 extends Message {
    @Override
    public final int messageType() {
        return 2589;
    }
}
