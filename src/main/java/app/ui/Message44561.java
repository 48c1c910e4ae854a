package app.ui;

/**
 * Message of type 44561; its fields travel as the Item's kept fields.
 */
public final class Message44561 extends Message {
    @Override
    public final int messageType() {
        return 44561;
    }
}
