package app.ui;

/**
 * RPC reply of type 219; its fields travel as the Item's kept fields.
 */
public final class ReplyType219 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 219;
    }
}
