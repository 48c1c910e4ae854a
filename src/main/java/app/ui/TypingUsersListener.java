package app.ui;

import android.view.View;
import android.widget.TextView;

/**
 * Typing indicator for group chats.
 *
 * Shows the indicator when any users are typing and hides it when none are.
 * One typing user is shown by name, several by their count.
 */
public final class TypingUsersListener implements ResultCallback<int[]> {
    private MemberStatusBinder owner;
    private View typingIndicator;
    private View idleIndicator;
    private TextView typingText;

    public TypingUsersListener(MemberStatusBinder gi1, View view, View view2, TextView textView) {
        owner = gi1;
        typingIndicator = view;
        idleIndicator = view2;
        typingText = textView;
    }

    @Override
    public final void accept(int[] uids) {
        // An empty array shows the idle view; a null array throws before anything changes.
        if (uids.length == 0) {
            typingIndicator.setVisibility(4);
            idleIndicator.setVisibility(0);
            return;
        }

        if (uids.length == 1) {
            // One user — show their name
            TimeFormatter formatter = ((AccountSession) MemberStatusBinder.invokeCore("\u02cf", MemberStatusBinder.invokeCore("\u02ca", null))).getFormatter();
            MemberStatusBinder.invokeCore("\u02cb", MemberStatusBinder.invokeCore("\u02ca", null));
            // The roster entry for the single uid must be a BlockedUser, or the cast throws.
            String senderName = ((BlockedUser) ((AccountSession) MemberStatusBinder.invokeCore("\u02cf", MemberStatusBinder.invokeCore("\u02ca", null))).getMemberRepository().get(uids[0])).displayName.get();
            typingText.setText(formatter.format("typing.user", TimeFormatter.defaultStyle).replace("{user}", senderName));
        } else {
            // Multiple users — show how many are typing
            typingText.setText(((AccountSession) MemberStatusBinder.invokeCore("\u02cf", MemberStatusBinder.invokeCore("\u02ca", null))).getFormatter().format("typing.group.many", TimeFormatter.defaultStyle).replace("{count}", String.valueOf(uids.length)));
        }
        // Reached for one user or several; 4 (INVISIBLE) keeps the idle view's space reserved.
        typingIndicator.setVisibility(0);
        idleIndicator.setVisibility(4);
    }
}
