package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

/**
 * The conversation inside ChatActivity: the chat's bar (ConversationFragment), its messages
 * (MessageListFragment), the quote bar, the input bar and an overlay for panels. A message being
 * edited (replyToId) or quoted (pendingText) shows in the quote bar; back drops it first.
 */
public final class ChatPanelFragment extends ProgressFragment implements ChatStatusListener, QuoteHostFragment {
    private static final String ARG_PEER = "peer";

    long replyToId;
    String pendingText;
    View quoteView;
    AvatarRequest peer;

    public static ChatPanelFragment newInstance(AvatarRequest peer) {
        ChatPanelFragment fragment = new ChatPanelFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(ARG_PEER, peer.getId());
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        peer = AvatarRequest.fromId(getArguments().getLong(ARG_PEER));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_panel, container, false);
        quoteView = view.findViewById(R.id.quoteFragment);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.messagesFragment, MessageListFragment.create(peer))
                    .add(R.id.quoteFragment, new QuoteFragment())
                    .add(R.id.sendFragment, new InputBarFragment())
                    .add(new ConversationFragment(peer), null)
                    .commit();
        }
    }

    /** The panels shown over the conversation. */
    public final FragmentManager overlayManager() {
        return getChildFragmentManager();
    }

    /** The quote bar and the input bar. */
    public final FragmentManager inputManager() {
        return getChildFragmentManager();
    }

    /** Shows a quoted text (quote) or the text of the message being edited in the quote bar. */
    public final void showQuote(String text, boolean quote) {
        ((QuoteFragment) inputManager().findFragmentById(R.id.quoteFragment)).bindQuote(text, quote);
        ViewUtils.animateVisibility(quoteView, false);
    }

    @Override
    public void closeQuote() {
        replyToId = 0;
        pendingText = null;
        ViewUtils.animateVisibility(quoteView, true);
    }

    /** A quote of the selected messages. */
    @Override
    public void setTitle(String quote) {
        pendingText = quote;
        showQuote(quote, true);
    }

    /** Editing an own text message: its text goes to the input bar. */
    @Override
    public void onEvent(long messageId, String text) {
        replyToId = messageId;
        showQuote(text, false);
        ((InputBarFragment) inputManager().findFragmentById(R.id.sendFragment)).setText(text, false);
    }

    @Override
    public void setIndex(int position) {
    }

    @Override
    public void setLevel(int position) {
    }

    /** The input bar shows while the user is a member who may write to the group. */
    static void onItemToggled(ChatPanelFragment panel, ChatMenuState state, Boolean member, Boolean ownerOnly) {
        View input = panel.getView() == null ? null : panel.getView().findViewById(R.id.sendFragment);
        if (input != null) {
            input.setVisibility(member && !ownerOnly ? View.VISIBLE : View.GONE);
        }
    }

    /** Closes a panel of the overlay. */
    static void releaseFragment(ParcelableFragment fragment) {
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commit();
    }

    static void handleError(ChatPanelFragment panel, Exception error) {
        Toast.makeText(panel.getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
