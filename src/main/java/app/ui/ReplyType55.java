package app.ui;

/**
 * RPC reply of type 55; its fields travel as the Item's kept fields.
 */
public final class ReplyType55 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 55;
    }
}
