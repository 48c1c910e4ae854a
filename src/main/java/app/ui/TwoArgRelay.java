/*
 * PairListener that casts both values to String and passes them as title and content to
 * GroupInfoFragment.showRecord.
 */
package app.ui;

import android.view.View;

final class TwoArgRelay implements PairListener {
    private final View view;

    public TwoArgRelay(View view) {
        this.view = view;
    }

    @Override
    public final void accept(Object first, Object second) {
        // Either value being a non-String throws ClassCastException.
        String title = (String) first;
        String content = (String) second;
        GroupInfoFragment.showRecord(view, title, content);
    }
}
