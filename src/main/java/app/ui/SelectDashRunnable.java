package app.ui;

import android.widget.EditText;

final class SelectDashRunnable implements Runnable {
	
	private final EditText textView;
	
	public SelectDashRunnable(EditText textView) {
		this.textView = textView;
	}

	@Override
	public final void run() {
		String contents;
		int pos;
		// Focus first so the selection applies in the focused field.
		textView.requestFocus();
		contents = textView.getText().toString();
		// A dash at index 0 counts as absent, so the cursor then goes to the end.
		pos = contents.indexOf((char)45);
		// Put the cursor on the dash, or at the end if there is none past the start
		if (pos > 0) {
			pos = contents.indexOf((char)45);
			textView.setSelection(pos);
		}
		else {
			pos = textView.getText().length();
			textView.setSelection(pos);
		}
	}
}
