package app.ui;

import android.view.View;

/** The retry state of a view's image load: whether retries are on and how many are left. */
final class LoadTracker {
    final View view;
    boolean enabled;
    int count;

    LoadTracker(View view) {
        this.view = view;
    }
}
