package app.ui;

/**
 * RPC reply of type 85; its fields travel as the Item's kept fields.
 */
public final class ReplyType85 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 85;
    }
}
