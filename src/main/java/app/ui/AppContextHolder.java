package app.ui;

import android.content.Context;

/** The application context, set once when the application starts. */
public final class AppContextHolder {
    public static Context appContext;
    public static Context context;

    private AppContextHolder() {
    }

    public static void init(Context application) {
        appContext = application;
        context = application;
    }
}
