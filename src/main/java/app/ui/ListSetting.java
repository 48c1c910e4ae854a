/*
 * Setting that holds a StateList under a key with a default.
 */
package app.ui;

public final class ListSetting extends ListOwner<StateList> {
    public ListSetting(String key, StateList defaultValue) {
        super(key, defaultValue);
    }

    /**
     * The listener overrides only call ListOwner, so listening behaves exactly as in the base
     * class; they fix the listener type to StateList.
     */
    @Override
    public void addListener(ValueListener<StateList> listener) {
        super.addListener(listener);
    }

    @Override
    public void addListenerAndNotify(ValueListener<StateList> listener, boolean updateImmediate) {
        super.addListenerAndNotify(listener, updateImmediate);
    }

    @Override
    public void removeListener(ValueListener<StateList> listener) {
        super.removeListener(listener);
    }
}
