package app.ui;

/**
 * RPC reply of type 161; its fields travel as the Item's kept fields.
 */
public final class ReplyType161 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 161;
    }
}
