/*
 * Persists typed key-value pairs in the SharedPreferences file "properties.ini" behind the Store
 * interface. Every method is synchronized on the instance, and each write ends with commit, which
 * writes before returning, so a get after a put sees the value. Byte arrays are stored as Base64
 * strings, and a null array deletes its key.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public final class PropertyStore implements Store {
    private final Context context;
    private boolean inited = false;
    private SharedPreferences prefs;

    public PropertyStore(Context context) {
        this.context = context;
        if (!this.inited) {
            this.inited = true;
            // Mode 0 is Context.MODE_PRIVATE. Every instance in the process opens the same file
            // name, so all of them share one set of keys.
            this.prefs = this.context.getSharedPreferences("properties.ini", 0);
        }
    }

    @Override
    public final synchronized void putLong(String key, long value) {
        if (!this.inited) {
            this.inited = true;
            this.prefs = this.context.getSharedPreferences("properties.ini", 0);
        }
        // Keys share one namespace across types. Reading a key with a getter of a different type
        // makes SharedPreferences throw ClassCastException.
        this.prefs.edit().putLong(key, value).commit();
    }

    @Override
    public final synchronized long getLong(String key, long defValue) {
        if (!this.inited) {
            this.inited = true;
            this.prefs = this.context.getSharedPreferences("properties.ini", 0);
        }
        // defValue is returned only when the key is absent.
        return this.prefs.getLong(key, defValue);
    }

    @Override
    public final synchronized void putInt(String key, int value) {
        if (!this.inited) {
            this.inited = true;
            this.prefs = this.context.getSharedPreferences("properties.ini", 0);
        }
        this.prefs.edit().putInt(key, value).commit();
    }

    @Override
    public final synchronized int getInt(String key, int defValue) {
        if (!this.inited) {
            this.inited = true;
            this.prefs = this.context.getSharedPreferences("properties.ini", 0);
        }
        return this.prefs.getInt(key, defValue);
    }

    @Override
    public final synchronized void putBoolean(String key, boolean value) {
        if (!this.inited) {
            this.inited = true;
            this.prefs = this.context.getSharedPreferences("properties.ini", 0);
        }
        this.prefs.edit().putBoolean(key, value).commit();
    }

    @Override
    public final synchronized boolean getBoolean(String key, boolean defValue) {
        if (!this.inited) {
            this.inited = true;
            this.prefs = this.context.getSharedPreferences("properties.ini", 0);
        }
        return this.prefs.getBoolean(key, defValue);
    }

    @Override
    public final synchronized void putBytes(String key, byte[] bytes) {
        if (!this.inited) {
            this.inited = true;
            this.prefs = this.context.getSharedPreferences("properties.ini", 0);
        }
        if (bytes != null) {
            // Flag 0 is Base64.DEFAULT, and getBytes decodes with the same flag. For example, 3
            // stored bytes become one 4-character Base64 group and come back as the same 3 bytes.
            String encodeToString = Base64.encodeToString(bytes, 0);
            this.prefs.edit().putString(key, encodeToString).commit();
        } else {
            // A null array removes the key, so a later getBytes returns null rather than an empty
            // array.
            this.prefs.edit().remove(key).commit();
        }
    }

    @Override
    public final synchronized byte[] getBytes(String key) {
        String value;
        if (!this.inited) {
            this.inited = true;
            this.prefs = this.context.getSharedPreferences("properties.ini", 0);
        }
        value = this.prefs.getString(key, null);
        // If the key was written by putString with text that is not Base64, Base64.decode throws
        // IllegalArgumentException.
        return value != null ? Base64.decode(value, 0) : null;
    }

    @Override
    public final synchronized void putString(String key, String value) {
        if (!this.inited) {
            this.inited = true;
            this.prefs = this.context.getSharedPreferences("properties.ini", 0);
        }
        // A null value makes the SharedPreferences editor remove the key.
        this.prefs.edit().putString(key, value).commit();
    }

    @Override
    public final synchronized String getString(String key) {
        if (!this.inited) {
            this.inited = true;
            this.prefs = this.context.getSharedPreferences("properties.ini", 0);
        }
        // An absent key gives null, not an empty string.
        return this.prefs.getString(key, null);
    }

    public final synchronized void clear() {
        if (!this.inited) {
            this.inited = true;
            this.prefs = this.context.getSharedPreferences("properties.ini", 0);
        }
        // Removes every key in properties.ini, including keys written through other instances,
        // because they share the file.
        this.prefs.edit().clear().commit();
    }
}
