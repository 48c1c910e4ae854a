package app.ui;

/**
 * Message of type 2572; its fields travel as the Item's kept fields.
 */
public final class Message2572 extends Message {
    @Override
    public final int messageType() {
        return 2572;
    }
}
