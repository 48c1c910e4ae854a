/*
 * Receives three values, casts them to two Integers and a Boolean, and passes them with the stored
 * view and text view to MemberStatusBinder.showMemberCounts.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class ViewUpdater implements TypingBinding {
    private final View view;
    private final TextView textView;

    public ViewUpdater(View view, TextView textView) {
        this.view = view;
        this.textView = textView;
    }

    @Override
    public final void accept(Object obj, Object obj2, Object obj3) {
        MemberStatusBinder.showMemberCounts(view, textView, (Integer) obj, (Integer) obj2, (Boolean) obj3);
    }
}
