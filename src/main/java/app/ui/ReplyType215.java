package app.ui;

/**
 * RPC reply of type 215; its fields travel as the Item's kept fields.
 */
public final class ReplyType215 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 215;
    }
}
