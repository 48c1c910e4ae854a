package app.ui;

/**
 * RPC reply of type 2564; its fields travel as the Item's kept fields.
 */
public final class ReplyType2564 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 2564;
    }
}
