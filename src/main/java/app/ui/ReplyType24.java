package app.ui;

/**
 * RPC reply of type 24; its fields travel as the Item's kept fields.
 */
public final class ReplyType24 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 24;
    }
}
