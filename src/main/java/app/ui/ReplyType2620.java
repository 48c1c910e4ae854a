package app.ui;

/**
 * RPC reply of type 2620; its fields travel as the Item's kept fields.
 */
public final class ReplyType2620 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 2620;
    }
}
