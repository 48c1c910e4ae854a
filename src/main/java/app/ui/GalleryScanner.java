/*
 * Queries the media store for the file paths of external images, newest added first, and publishes
 * the whole list at once through the observable results value, so each scan replaces the previous
 * list.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/** Finds the device's gallery images, newest first; {@link #results} holds their file paths. */
public final class GalleryScanner {
    public final MediaTask<ArrayList<String>> results = new MediaTask<>(new ArrayList<String>());

    public final void scan(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        // ContentResolver.query may return null; try-with-resources then closes nothing, and the
        // loop's null check leaves the list empty.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        results.set(paths);
    }
}
