/*
 * Builds a plain scrolling text view of a one-to-one chat. The user id travels in the fragment's
 * arguments from newInstance to onCreateView. onCreateView fetches the session's messages for that
 * person and joins their texts one per line.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/** A chat shown in a notification bubble (PanelActivity): the text messages of the chat with a user, oldest first. */
public final class InBubbleFragment extends ProgressFragment {
    private static final String ARG_USER = "user";

    public static InBubbleFragment newInstance(int userId) {
        InBubbleFragment fragment = new InBubbleFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_USER, userId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<ChatItem> messages = MessengerApplication.getSession()
                .getChatMessages(AvatarRequest.forPerson(getArguments().getInt(ARG_USER)));
        StringBuilder text = new StringBuilder();
        // Walks from the last item to the first, so the screen shows the reverse of the session's
        // order. Items whose content is not a TextNode are left out.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).content instanceof TextNode) {
                text.append(((TextNode) messages.get(i).content).text).append('\n');
            }
        }
        TextView view = new TextView(getContext());
        // 16 dp converted to pixels, used on all four sides.
        int pad = DisplayMetricsHelper.dpToPx(16.0F);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(view);
        return scroll;
    }
}
