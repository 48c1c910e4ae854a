package app.ui;

/**
 * Message of type 2637; its fields travel as the Item's kept fields.
 */
public final class Message2637 extends Message {
    @Override
    public final int messageType() {
        return 2637;
    }
}
