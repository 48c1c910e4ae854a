package app.ui;

import android.content.Context;

import java.util.Random;

/** The context whose files folder holds new recordings, and the random numbers that name them. */
public final class StorageHelper {
    public final Context context;
    public final Random random = new Random();

    public StorageHelper(Context context) {
        this.context = context;
    }
}
