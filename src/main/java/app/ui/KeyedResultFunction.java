/*
 * Wraps a name string so that applying the mapper asks the edit-info fragment for a name update
 * task, ignoring the mapper's input.
 */
package app.ui;

final
class KeyedResultFunction implements Mapper {

    private final EditInfoFragment owner;

    private final String key;

    public KeyedResultFunction(final EditInfoFragment owner, final String str) {
        this.owner = owner;
        key = str;
    }

    @Override
    public final Object apply(final Object obj) {
        return owner.createNameUpdateTask(key);
    }

}
