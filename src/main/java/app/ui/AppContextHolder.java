package app.ui;

import android.content.Context;

/** The application context, for code that has no other (owned by the core helper; only what the links call). */
public final class AppContextHolder {
    public static Context appContext;
}
