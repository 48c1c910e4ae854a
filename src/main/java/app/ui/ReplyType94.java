package app.ui;

/**
 * RPC reply of type 94; its fields travel as the Item's kept fields.
 */
public final class ReplyType94 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 94;
    }
}
