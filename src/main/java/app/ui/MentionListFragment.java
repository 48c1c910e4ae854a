/*
 * Fragment that shows mention suggestions for one AvatarRequest target. newInstance stores the
 * target as a long argument and onPostCreate rebuilds it. Type 1 picks MentionAdapter2 and copies
 * the member's isBot flag into isGroupMode; type 2 picks MentionAdapter and sets useChannelMode.
 * onCreateView builds a hidden, transparent list bound to that adapter. filter updates the adapter
 * from each typed token and posts a ListHeightUpdater with the row counts from before and after.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

public final class MentionListFragment extends ProgressFragment {
    private MentionListView listView;
    BaseListAdapter adapter;
    /**
     * Select which adapter cast filter performs; only one branch of onPostCreate can set either,
     * and if neither is true filter does nothing.
     */
    private boolean isGroupMode;
    private boolean useChannelMode;
    /**
     * Must be assigned before onCreateView, which hands it to the new list.
     */
    public View underlyingView;
    private AvatarRequest target;

    public static MentionListFragment newInstance
            (AvatarRequest target) {
        MentionListFragment fragment = new MentionListFragment();
        Bundle args = new Bundle();
        // The argument key is decoded and interned; onPostCreate reads the value back with the
        // same key.
        args.putLong(decode(new char[]{}).intern(), target.toValue());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        target = AvatarRequest.fromId(getArguments().getLong(decode(new char[]{}).intern()));

        // Any other target type leaves adapter null, so onCreateView attaches none and both mode
        // flags stay false.
        if (target.type == 1) {
            invokeHidden(invokeHidden(null));
            AccountSession account = (AccountSession) invokeHidden(invokeHidden(null));
            android.util.SparseArray<BlockedUser> directory = account.getMemberRepository();
            BlockedUser user = directory.get(target.id);
            // If isBot is false, isGroupMode stays false and filter ignores every token although a
            // MentionAdapter2 is installed.
            isGroupMode = user.isBot;
            adapter = new MentionAdapter2(target.id,
                    getHostActivity());
        } else if (target.type == 2) {
            useChannelMode = true;
            adapter = new MentionAdapter(target.id,
                    getHostActivity());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        listView = new MentionListView(getHostActivity());
        // Hidden until the first ListHeightUpdater that sees a changed count makes it visible.
        listView.setVisibility(View.INVISIBLE);
        listView.setUnderlyingView(underlyingView);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setBackgroundColor(Color.TRANSPARENT);

        if (adapter != null) {
            listView.setAdapter(adapter);
        }

        listView.setOnItemClickListener(new MentionItemClickListener(this));

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Fills the parent but anchors at the bottom, so a shorter list sits against the lower
        // edge.
        lp.gravity = Gravity.BOTTOM;
        listView.setLayoutParams(lp);

        return listView;
    }

    public final void filter(String token) {
        if (isGroupMode) {
            // Only tokens starting with the decoded prefix search; substring(1) removes exactly
            // one leading character before filtering.
            if (token.startsWith(decode(new char[]{}).intern())) {
                String query = token.substring(1);
                MentionAdapter2 adapter2 = (MentionAdapter2) adapter;
                int prevCount = listView.getCount();
                adapter2.setFilter(query);
                int newCount = listView.getCount();
                // Counts are taken around the adapter change; the resize is posted to run on a
                // later pass of the view's message queue.
                listView.post(new ListHeightUpdater(newCount, prevCount, listView));
            } else {
                // A token without the prefix clears the adapter's filter and items directly,
                // emptying the list.
                int prevCount = listView.getCount();
                MentionAdapter2 adapter2 = (MentionAdapter2) adapter;
                adapter2.filter = null;
                adapter2.items = new ArrayList<>();
                adapter2.notifyDataSetChanged();
                int newCount = listView.getCount();
                listView.post(new ListHeightUpdater(newCount, prevCount, listView));
            }
        } else if (useChannelMode) {
            if (token.startsWith(decode(new char[]{}).intern())) {
                String query = token.substring(1);
                MentionAdapter adapter2 = (MentionAdapter) adapter;
                int prevCount = listView.getCount();
                adapter2.setQuery(query);
                int newCount = listView.getCount();
                listView.post(new ListHeightUpdater(newCount, prevCount, listView));
            } else {
                MentionAdapter adapter2 = (MentionAdapter) adapter;
                int prevCount = listView.getCount();
                adapter2.query = null;
                adapter2.mentions = new ArrayList<>();
                adapter2.notifyDataSetChanged();
                int newCount = listView.getCount();
                listView.post(new ListHeightUpdater(newCount, prevCount, listView));
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            // The adapter outlives the view and is attached again by the next onCreateView; only
            // the list reference is dropped.
            adapter.reset();
        }
        listView = null;
    }

    // Resolves the hidden class and invokes its accessor on the given target, unwrapping reflective failures.
    private static Object invokeHidden(Object target) {
        try {
            return ((Class<?>) ClassResolver.resolve(4, 0, '\u7425'))
                    .getMethod("", (Class<?>[]) null).invoke(target, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Decodes the characters pairwise; the first decoded char holds the string length.
    private static String decode(char[] encoded) {
        char[] pair = new char[2];
        char[] decoded = new char[encoded.length];
        int index = 0;

        // Handles two chars per step with the four key chars, so the array is expected to have
        // even length.
        for (; index < encoded.length; index = index + 2) {
            pair[0] = encoded[index];
            pair[1] = encoded[index + 1];

            StringCipher.transform(pair, sDecodeKeyD, sDecodeKeyA, sDecodeKeyB, sDecodeKeyC);

            decoded[index] = pair[0];
            decoded[index + 1] = pair[1];
        }

        char length = decoded[0];
        String it = new String(decoded, 1, length);

        return it;
    }

    /**
     * Key chars passed to StringCipher.transform in the order D, A, B, C.
     */
    private static char sDecodeKeyA = '\u4cd1';
    private static char sDecodeKeyB = '\u40b3';
    private static char sDecodeKeyC = '\ua96c';
    private static char sDecodeKeyD = '\u563e';
}
