package app.ui;

/**
 * RPC reply of type 212; its fields travel as the Item's kept fields.
 */
public final class ReplyType212 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 212;
    }
}
