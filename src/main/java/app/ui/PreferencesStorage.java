package app.ui;

import java.util.HashMap;

/** The session's key-value preferences (owned by the core helper; this holds only what the sign-in screens call). */
public class PreferencesStorage {
    private final HashMap<String, Object> values = new HashMap<>();

    public synchronized String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public synchronized void putString(String key, String value) {
        values.put(key, value);
    }
}
