package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.io.File;

/** The app's storage: named folders of files, and named stores of byte values by id in one SQLite database. */
public final class Storage {
    private static Context openedFor;
    private static SQLiteDatabase database;

    private Storage() {
    }

    static synchronized SQLiteDatabase database() {
        if (database == null || openedFor != AppContextHolder.appContext) {
            openedFor = AppContextHolder.appContext;
            database = new CacheDatabaseHelper(openedFor, "storage.db").getWritableDatabase();
        }
        return database;
    }

    /** The named store, a folder in the app's private storage. */
    public static StorageBackend open(String name) {
        return new StorageBackend(new File(AppContextHolder.appContext.getFilesDir(), name));
    }

    /** The byte values stored under the name, created empty on first use. */
    public static BlobStore openBytes(String name) {
        return new Bytes(database(), name);
    }

    private static final class Bytes implements BlobStore {
        private final SQLiteDatabase db;
        private final String table;

        Bytes(SQLiteDatabase db, String name) {
            this.db = db;
            this.table = "\"bytes_" + name + "\"";
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY, data BLOB NOT NULL)");
        }

        @Override
        public void put(long id, byte[] data) {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("data", data);
            db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        @Override
        public byte[] get(long id) {
            try (Cursor cursor = db.query(table, new String[]{"data"}, "id = ?", new String[]{String.valueOf(id)}, null, null, null)) {
                return cursor.moveToFirst() ? cursor.getBlob(0) : null;
            }
        }
    }

    /** Turns the items of a stored list into bytes and back. */
    public interface Serializer<T> {
        byte[] toBytes(T item);

        T fromBytes(byte[] data) throws java.io.IOException;
    }

    /** The named list of items, kept through the serializer in a store of byte values. */
    public static <T> ItemSource<T> openList(String name, Serializer<T> serializer) {
        return new ListStore<>(openBytes("list_" + name), serializer);
    }

    private static final class ListStore<T> implements ItemSource<T> {
        final BlobStore store;
        final Serializer<T> serializer;

        ListStore(BlobStore store, Serializer<T> serializer) {
            this.store = store;
            this.serializer = serializer;
        }
    }
}
