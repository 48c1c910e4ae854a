package app.ui;

/**
 * RPC reply of type 9; its fields travel as the Item's kept fields.
 */
public final class ReplyType9 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 9;
    }
}
