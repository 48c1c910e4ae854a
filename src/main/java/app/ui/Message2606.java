package app.ui;

/**
 * Message of type 2606; its fields travel as the Item's kept fields.
 */
public final class Message2606 extends Message {
    @Override
    public final int messageType() {
        return 2606;
    }
}
