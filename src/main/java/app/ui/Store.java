/*
 * Settings are written and read by string key, with one put and get pair per value type, and
 * clear.
 */
package app.ui;

/** Key/value storage of settings. */
public interface Store {
    void putLong(String key, long value);

    long getLong(String key, long defValue);

    void putInt(String key, int value);

    int getInt(String key, int defValue);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defValue);

    void putBytes(String key, byte[] bytes);

    byte[] getBytes(String key);

    void putString(String key, String value);

    String getString(String key);

    void clear();
}
