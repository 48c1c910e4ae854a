package app.ui;

import android.view.View;

final class ItemLongClickListener4 implements View.OnLongClickListener {
    private final ProfileFragment.ContactRow row;
    private final String number;
    private final View overlay;

    public ItemLongClickListener4(ProfileFragment.ContactRow contactRow9Patch, String number, View darkOverlay) {
        row = contactRow9Patch;
        this.number = number;
        overlay = darkOverlay;
    }

    @Override
    public final boolean onLongClick(View v) {
        return ProfileFragment.ContactRow.handleLongClick(row, number, overlay);
    }
}
