/*
 * Setting that holds a ContactList as a profile under a key with a default; getProfile returns the
 * current value.
 */
package app.ui;

public final class ProfileSetting extends ListOwner<ContactList> {
    public ProfileSetting(String key, ContactList defaultValue) {
        super(key, defaultValue);
    }

    public ContactList getProfile() {
        return getValue();
    }

    /**
     * The three listener overrides only call ListOwner, so their behavior is the same as in the
     * base class; they fix the listener type to ContactList.
     */
    @Override
    public void addListener(ValueListener<ContactList> listener) {
        super.addListener(listener);
    }

    @Override
    public void addListenerAndNotify(ValueListener<ContactList> listener, boolean updateImmediate) {
        super.addListenerAndNotify(listener, updateImmediate);
    }

    @Override
    public void removeListener(ValueListener<ContactList> listener) {
        super.removeListener(listener);
    }
}
