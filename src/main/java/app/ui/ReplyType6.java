package app.ui;

/**
 * RPC reply of type 6; its fields travel as the Item's kept fields.
 */
public final class ReplyType6 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 6;
    }
}
