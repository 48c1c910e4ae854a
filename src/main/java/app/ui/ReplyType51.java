package app.ui;

/**
 * RPC reply of type 51; its fields travel as the Item's kept fields.
 */
public final class ReplyType51 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 51;
    }
}
