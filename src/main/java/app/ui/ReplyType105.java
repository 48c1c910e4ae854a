package app.ui;

/**
 * RPC reply of type 105; its fields travel as the Item's kept fields.
 */
public final class ReplyType105 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 105;
    }
}
