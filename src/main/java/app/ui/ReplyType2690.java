package app.ui;

/**
 * RPC reply of type 2690; its fields travel as the Item's kept fields.
 */
public final class ReplyType2690 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 2690;
    }
}
