package app.ui;

/**
 * Message of type 182; its fields travel as the Item's kept fields.
 */
public final class Message182 extends Message {
    @Override
    public final int messageType() {
        return 182;
    }
}
