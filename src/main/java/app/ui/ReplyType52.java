package app.ui;

/**
 * RPC reply of type 52; its fields travel as the Item's kept fields.
 */
public final class ReplyType52 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 52;
    }
}
