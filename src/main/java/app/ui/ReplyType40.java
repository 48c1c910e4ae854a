package app.ui;

/**
 * RPC reply of type 40; its fields travel as the Item's kept fields.
 */
public final class ReplyType40 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 40;
    }
}
