package app.ui;

/**
 * RPC reply of type 72; its fields travel as the Item's kept fields.
 */
public final class ReplyType72 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 72;
    }
}
