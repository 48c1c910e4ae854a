package app.ui;

/**
 * RPC reply of type 8; its fields travel as the Item's kept fields.
 */
public final class ReplyType8 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 8;
    }
}
