/*
 * Setting that holds a Data value under a key with a default.
 */
package app.ui;

public final class DataSetting extends ListOwner<Data> {
    public DataSetting(String key, Data defaultValue) {
        super(key, defaultValue);
    }

    /**
     * The listener overrides only forward to ListOwner and change no behavior; they fix the
     * listener type to Data.
     */
    @Override
    public void addListener(ValueListener<Data> listener) {
        super.addListener(listener);
    }

    @Override
    public void addListenerAndNotify(ValueListener<Data> listener, boolean updateImmediate) {
        super.addListenerAndNotify(listener, updateImmediate);
    }

    @Override
    public void removeListener(ValueListener<Data> listener) {
        super.removeListener(listener);
    }
}
