package app.ui;

import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for the map SDK's notice shown in place of a map that could not be created. */
public final class UnavailableNotice {

    public static void show(FrameLayout frame) {
        TextView notice = new TextView(frame.getContext());
        notice.setText("Map unavailable");
        frame.addView(notice);
    }
}
