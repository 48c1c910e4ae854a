package app.ui;

/**
 * RPC reply of type 4; its fields travel as the Item's kept fields.
 */
public final class ReplyType4 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 4;
    }
}
