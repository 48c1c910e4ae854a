package app.ui;

/**
 * RPC reply of type 42; its fields travel as the Item's kept fields.
 */
public final class ReplyType42 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 42;
    }
}
