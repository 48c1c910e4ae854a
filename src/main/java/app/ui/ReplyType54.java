package app.ui;

/**
 * RPC reply of type 54; its fields travel as the Item's kept fields.
 */
public final class ReplyType54 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 54;
    }
}
