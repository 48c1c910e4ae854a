package app.ui;

import android.content.Context;

/** A part of the program that starts its work once it is handed the application's context. */
public interface ContextInitializer {
    void initialize(Context context);
}
