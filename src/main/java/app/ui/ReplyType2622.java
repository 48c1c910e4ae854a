package app.ui;

/**
 * RPC reply of type 2622; its fields travel as the Item's kept fields.
 */
public final class ReplyType2622 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 2622;
    }
}
