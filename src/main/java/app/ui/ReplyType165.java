package app.ui;

/**
 * RPC reply of type 165; its fields travel as the Item's kept fields.
 */
public final class ReplyType165 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 165;
    }
}
