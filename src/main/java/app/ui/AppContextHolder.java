package app.ui;

import android.content.Context;

/** The application context, set once when the program starts. */
public class AppContextHolder {
    public static Context appContext;
}
