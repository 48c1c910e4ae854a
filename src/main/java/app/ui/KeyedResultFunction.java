package app.ui;

final
class KeyedResultFunction implements Mapper {

    private final EditInfoFragment owner;

    private final String key;

    public KeyedResultFunction(final EditInfoFragment this$0, final String str) {
        this.owner = this$0;
        key = str;
    }

    @Override
    public final Object apply(final Object obj) {
        return owner.createNameUpdateTask(key);
    }

}
