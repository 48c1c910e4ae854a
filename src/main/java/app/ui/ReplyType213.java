package app.ui;

/**
 * RPC reply of type 213; its fields travel as the Item's kept fields.
 */
public final class ReplyType213 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 213;
    }
}
