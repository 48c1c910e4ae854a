package app.ui;

/**
 * RPC reply of type 222; its fields travel as the Item's kept fields.
 */
public final class ReplyType222 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 222;
    }
}
