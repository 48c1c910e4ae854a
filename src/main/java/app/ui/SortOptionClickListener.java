/*
 * Dialog list handler that has the group list adapter dial the phone entry the user tapped.
 */
package app.ui;

import android.content.DialogInterface;

import java.util.ArrayList;

final
class SortOptionClickListener implements DialogInterface.OnClickListener {

    private final StatusBarActivity model;
    private final ArrayList items;

    public SortOptionClickListener(final StatusBarActivity statusBarActivity, final ArrayList arrayList) {
        this.model = statusBarActivity;
        this.items = arrayList;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // n is the index of the tapped entry, used as the position in the stored list.
        GroupListAdapter.dialPhone(this.model, this.items, n);
    }

}
