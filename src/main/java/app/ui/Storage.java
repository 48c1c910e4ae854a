package app.ui;

import java.io.File;

/** Opens the app's named stores, each a folder in its private storage. */
public final class Storage {
    public static StorageBackend open(String name) {
        return new StorageBackend(new File(AppContextHolder.appContext.getFilesDir(), name));
    }
}
