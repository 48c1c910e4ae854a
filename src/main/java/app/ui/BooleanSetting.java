/*
 * Boolean setting kept under a key with a default; getBoolean returns the base class's current
 * value.
 */
package app.ui;

public final class BooleanSetting extends ListOwner<Boolean> {
    public BooleanSetting(String key, Boolean defaultValue) {
        super(key, defaultValue);
    }

    public Boolean getBoolean() {
        return getValue();
    }
}
