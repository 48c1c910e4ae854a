package app.ui;

/**
 * Message of type 2675; its fields travel as the Item's kept fields.
 */
public final class Message2675 extends Message {
    @Override
    public final int messageType() {
        return 2675;
    }
}
