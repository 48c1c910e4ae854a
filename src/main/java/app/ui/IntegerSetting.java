/*
 * Setting that holds an Integer under a key with a default; getInteger returns the current value.
 */
package app.ui;

public final class IntegerSetting extends ListOwner<Integer> {
    public IntegerSetting(String key, Integer defaultValue) {
        super(key, defaultValue);
    }

    public Integer getInteger() {
        return getValue();
    }
}
