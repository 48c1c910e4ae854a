/*
 * Passes a String result and the bound TextView to GroupAdminFragment.showGroupType; a non-null
 * result that is not a String fails the cast with ClassCastException.
 */
package app.ui;

import android.widget.TextView;

final class TextCallback implements ResultCallback {
    private final GroupAdminFragment owner;
    private final TextView textView;

    public TextCallback(GroupAdminFragment owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public final void accept(Object obj) {
        owner.showGroupType(this.textView, (String) obj);
    }
}
