package app.ui;

/**
 * RPC reply of type 2619; its fields travel as the Item's kept fields.
 */
public final class ReplyType2619 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 2619;
    }
}
