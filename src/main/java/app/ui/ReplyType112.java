package app.ui;

/**
 * RPC reply of type 112; its fields travel as the Item's kept fields.
 */
public final class ReplyType112 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 112;
    }
}
