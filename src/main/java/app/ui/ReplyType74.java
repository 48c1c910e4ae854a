package app.ui;

/**
 * RPC reply of type 74; its fields travel as the Item's kept fields.
 */
public final class ReplyType74 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 74;
    }
}
