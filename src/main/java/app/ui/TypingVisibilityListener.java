/*
 * Switches between typing and idle views on each Boolean update. True writes the formatter's
 * simple typing text and shows the typing indicator; false shows only the idle view.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

/**
 * Shows the typing text and indicator while the peer is typing,
 * and the idle view otherwise.
 */
public final class TypingVisibilityListener implements ResultCallback {
    private MemberStatusBinder owner;
    private TextView typingView;
    private View typingIndicator;
    private View idleIndicator;

    public TypingVisibilityListener(MemberStatusBinder gi1, TextView textView, View view, View view2) {
        owner = gi1;
        typingView = textView;
        typingIndicator = view;
        idleIndicator = view2;
    }

    @Override
    public final void accept(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            typingView.setText(((AccountSession) MemberStatusBinder.invokeCore("\u02cf", MemberStatusBinder.invokeCore("\u02ca", null))).getFormatter().format("typing.simple", TimeFormatter.defaultStyle));
            // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the hidden view keeps its layout
            // space.
            typingIndicator.setVisibility(0);
            idleIndicator.setVisibility(4);
        } else {
            // The typing text is not cleared here, so the text from the last true update stays set
            // while hidden.
            typingIndicator.setVisibility(4);
            idleIndicator.setVisibility(0);
        }
    }
}
