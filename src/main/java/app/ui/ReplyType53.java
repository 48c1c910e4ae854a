package app.ui;

/**
 * RPC reply of type 53; its fields travel as the Item's kept fields.
 */
public final class ReplyType53 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 53;
    }
}
