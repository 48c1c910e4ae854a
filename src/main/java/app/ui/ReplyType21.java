package app.ui;

/**
 * RPC reply of type 21; its fields travel as the Item's kept fields.
 */
public final class ReplyType21 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 21;
    }
}
