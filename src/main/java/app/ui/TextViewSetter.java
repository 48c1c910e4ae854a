/*
 * Writes each delivered value, cast to String, into the stored TextView; a non-String value fails
 * the cast.
 */
package app.ui;

import android.widget.TextView;

final class TextViewSetter implements ResultCallback {
    private MemberStatusBinder owner;
    private TextView view;

    TextViewSetter(MemberStatusBinder gi1, TextView textView) {
        owner = gi1;
        view = textView;
    }

    @Override
    public final void accept(Object obj) {
        String msgId = (String) obj;
        view.setText(msgId);
    }
}
