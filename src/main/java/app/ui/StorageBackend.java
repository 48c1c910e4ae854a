/*
 * Stores each value as a file in one folder, named by the id in decimal, and reads it back whole.
 * Both calls lock the instance, so a read never sees a write in progress.
 */
package app.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Byte values stored by id as the files of one folder. */
public class StorageBackend implements BlobStore {
    private final File folder;

    public StorageBackend(File folder) {
        this.folder = folder;
        folder.mkdirs();
    }

    @Override
    public synchronized void put(long id, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(new File(folder, String.valueOf(id)))) {
            out.write(data);
        } catch (IOException e) {
            Logger.error("StorageBackend", e);
            // A failed write removes the partial file, so get returns null instead of truncated
            // bytes.
            new File(folder, String.valueOf(id)).delete();
        }
    }

    @Override
    public synchronized byte[] get(long id) {
        File file = new File(folder, String.valueOf(id));
        // Unknown ids give null, as read errors do.
        if (!file.exists()) {
            return null;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] data = new byte[(int) in.length()];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            Logger.error("StorageBackend", e);
            return null;
        }
    }
}
