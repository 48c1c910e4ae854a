/*
 * Setting that holds a String under a key with a default; getString returns the current value.
 */
package app.ui;

public final class StringSetting extends ListOwner<String> {
    public StringSetting(String key, String defaultValue) {
        super(key, defaultValue);
    }

    public String getString() {
        return getValue();
    }
}
