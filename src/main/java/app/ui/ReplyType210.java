package app.ui;

/**
 * RPC reply of type 210; its fields travel as the Item's kept fields.
 */
public final class ReplyType210 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 210;
    }
}
