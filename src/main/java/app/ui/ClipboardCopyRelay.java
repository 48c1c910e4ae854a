/*
 * Click listener that hands the TextView and ClipboardManager captured at construction to
 * GroupInfoFragment.copyText, so one listener instance is tied to one text view.
 */
package app.ui;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;

final class ClipboardCopyRelay implements View.OnClickListener {
    private final GroupInfoFragment fragment;
    private final ClipboardManager clipboard;
    private final TextView textView;

    public ClipboardCopyRelay(GroupInfoFragment fragment, TextView textView, ClipboardManager clipboard) {
        this.fragment = fragment;
        this.textView = textView;
        this.clipboard = clipboard;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; the copy always uses the stored textView, not the view
        // argument.
        GroupInfoFragment.copyText(fragment, textView, clipboard);
    }
}
