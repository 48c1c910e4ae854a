package app.ui;

/**
 * RPC reply of type 217; its fields travel as the Item's kept fields.
 */
public final class ReplyType217 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 217;
    }
}
