package app.ui;

import android.Manifest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** This device as the modules need it: whether the phone book may be read, and a worker for slow reads. */
public final class Device {
    public volatile boolean contactsAccess;
    public final ExecutorService worker = Executors.newSingleThreadExecutor();

    final Device refresh() {
        contactsAccess = AppContextHolder.appContext != null
                && Utils.checkAppPermission(AppContextHolder.appContext, Manifest.permission.READ_CONTACTS) == 0;
        return this;
    }
}
