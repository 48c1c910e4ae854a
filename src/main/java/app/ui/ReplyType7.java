package app.ui;

/**
 * RPC reply of type 7; its fields travel as the Item's kept fields.
 */
public final class ReplyType7 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 7;
    }
}
