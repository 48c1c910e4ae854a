/*
 * Click listener that captures a fragment, a number string, a ContactData.Phone entry and an
 * overlay view at construction, and forwards all four to the static
 * ProfileFragment.handleItemClick.
 */
package app.ui;

import android.view.View;

final class ItemClickListener4 implements View.OnClickListener {
    private final ProfileFragment fragment;
    private final String number;
    private final ContactData.Phone entry;
    private final View overlay;

    public ItemClickListener4(ProfileFragment fragment, String number, ContactData.Phone entry, View darkOverlay) {
        this.fragment = fragment;
        this.number = number;
        this.entry = entry;
        overlay = darkOverlay;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is ignored; only the captured values are passed on.
        ProfileFragment.handleItemClick(fragment, number, entry, overlay);
    }
}
