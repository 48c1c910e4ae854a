/*
 * Hands editor action ids from the group title field to CreateGroupFragment.handleEditorAction,
 * which submits on Next and reports whether it consumed the action.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

final class GroupEditorActionListener implements TextView.OnEditorActionListener {

	private final CreateGroupFragment fragment;

    public GroupEditorActionListener(CreateGroupFragment fragment) {
	    this.fragment = fragment; }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
	    return CreateGroupFragment.handleEditorAction(this.fragment, i);
    }
}
