package app.ui;

import android.content.Context;

/** What the message list's bubbles ask of the screen that shows them (ChatFragment2). */
public interface ChatScreen {
    AvatarRequest getModel();

    Context getContext();

    /** The peer that links in the message texts are opened for (LinkSpan reads it from the view's tag). */
    Object getPeerTag();

    /** A tap on a message; false lets the bubble handle it. */
    boolean onMessageClick(ChatItem item);

    boolean onMessageLongClick(ChatItem item, boolean highlighted);

    void onPositionChanged(int position);

    void onPositionHover(int position);
}
