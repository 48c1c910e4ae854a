/*
 * Long-click listener that captures a ProfileResultCallback, a number string and an overlay view,
 * and forwards them to the static ProfileResultCallback.copyNickname.
 */
package app.ui;

import android.view.View;

final class ItemLongClickListener4 implements View.OnLongClickListener {
    private final ProfileResultCallback row;
    private final String number;
    private final View overlay;

    public ItemLongClickListener4(ProfileResultCallback contactRow9Patch, String number, View darkOverlay) {
        row = contactRow9Patch;
        this.number = number;
        overlay = darkOverlay;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The result becomes the long-click return value, which Android treats as whether the
        // event was consumed.
        return ProfileResultCallback.copyNickname(row, number, overlay);
    }
}
