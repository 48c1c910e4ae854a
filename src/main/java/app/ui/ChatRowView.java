package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the chat list: the chat's name and time, then the last message, which gives way to
 * "typing" while the other user (or, in a group, some members) types. A divider closes the row.
 */
public final class ChatRowView extends LinearLayout {
    final TextView titleView;
    final TextView timeView;
    final TextView textView;
    private final View divider;

    /** The row's message, and the time it was last shown with. */
    ChatMessage boundMessage;
    long timestamp = -1L;
    /** The typing user (type 1 rows) or the group (type 2 rows) whose state the listeners watch. */
    int colorIndex;
    int bubbleColor;
    boolean typing;
    ResultCallback typingState;
    ResultCallback highlightState;
    ProgressFragment.CancellableTask pendingLoad;
    final AvatarHolder drawableHolder = new AvatarHolder();

    /** The picture the row shows for its chat, kept until the row is recycled. */
    static final class AvatarHolder {
        ChatAvatar avatar;

        final void release() {
            avatar = null;
        }
    }

    public ChatRowView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = DisplayMetricsHelper.dpToPx(12.0F);
        setPadding(pad, pad, pad, 0);
        LinearLayout top = new LinearLayout(context);
        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setSingleLine(true);
        top.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
        timeView = new TextView(context);
        timeView.setGravity(Gravity.END);
        top.addView(timeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setSingleLine(true);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        divider = new View(context);
        divider.setBackgroundColor(0x1F000000);
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.topMargin = pad;
        addView(divider, dividerParams);
    }

    /** Shows a chat; the time is written again only when it changed. */
    public final void update(ChatMessage message, boolean timeChanged) {
        boundMessage = message;
        titleView.setText(chatName(message.target));
        if (timeChanged) {
            timeView.setText(TimeFormatter2.formatSuffix(message.info.getTimestamp()));
        }
        showText();
    }

    public final void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    static void setTyping(ChatRowView view, Boolean typing) {
        view.typing = typing != null && typing;
        view.showText();
    }

    /** The members of the group who are typing. */
    static void setHighlightState(ChatRowView view, int[] typingUsers) {
        view.typing = typingUsers != null && typingUsers.length > 0;
        view.showText();
    }

    private void showText() {
        if (typing) {
            textView.setText(R.string.chat_typing);
        } else {
            textView.setText(boundMessage != null ? boundMessage.text : "");
        }
    }

    private static String chatName(AvatarRequest target) {
        AccountSession session = MessengerApplication.getSession();
        if (target.type == 2) {
            ChatMenuState group = session.findState(target.id);
            return group != null ? group.title.getValue() : "";
        }
        BlockedUser user = session.getMemberRepository().get(target.id);
        return user != null ? user.displayName.getValue() : "";
    }
}
