/*
 * Adapter that lists Mention items for one account id and renders each row through
 * MentionViewHolder. setQuery fills the list from the account session's search. The holder
 * inflates the row and colors it from theme colors read reflectively. On bind it looks up the
 * member stored under the mention's id to load the avatar, then highlights each mention's own
 * query in the name and hint text using the adapter's shared highlightColor.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class MentionAdapter extends BaseListAdapter {
    /**
     * Passed to the session's search as the account whose mentions are listed.
     */
    private int accountId;
    int highlightColor;
    /**
     * Starts empty, so getCount is 0 until setQuery replaces it; MentionListFragment also replaces
     * it directly to clear the list.
     */
    List<Mention> mentions = new ArrayList<>();
    /**
     * Last searched query; setQuery skips a repeat of the same string, and MentionListFragment
     * sets it to null when clearing.
     */
    String query;

    public MentionAdapter(int accountId, Context ctx) {
        super(ctx);
        highlightColor = ctx.getResources().getColor(R.color.primary);
        this.accountId = accountId;
    }

    @Override
    public final int getCount() {
        return mentions.size();
    }

    @Override
    public final Object getItem(int position) {
        return mentions.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is the mention's id, the same key bindView uses to find the member.
        return mentions.get(position).id;
    }

    @Override
    public final ItemRenderer createHolder() {
        return new MentionViewHolder();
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

    // Reads the theme colors field of the hidden class from the given instance.
    private static ThemeColors readThemeColors(Object instance) {
        try {
            return (ThemeColors) ((Class<?>) ClassResolver.resolve(4, 0, '\u7425'))
                    .getField("").get(instance);
        } catch (Throwable e) {
            // Unlike invokeHidden, failures here are rethrown as caught, without unwrapping a
            // cause.
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    final class MentionViewHolder extends ItemRenderer {
        private FileImageView avatarView;
        private MentionAdapter adapter;
        private TextView hintView;
        private Mention mention;
        private TextView nameView;

        private MentionViewHolder() {
            // Keeps the enclosing adapter so bindView can read its highlightColor.
            adapter = MentionAdapter.this;
        }

        @Override
        public final void bindView(Object item, int position, Context context) {
            Mention m = (Mention) item;
            invokeHidden(invokeHidden(null));
            // The member repository is a SparseArray keyed by id; a member is expected under m.id,
            // since get returns null otherwise and the avatar load below dereferences it.
            AccountSession account = (AccountSession) invokeHidden(invokeHidden(null));
            android.util.SparseArray<BlockedUser> directory = account.getMemberRepository();
            BlockedUser user = directory.get(m.id);

            mention = m;
            avatarView.loadAvatar(user.avatar.getValue(), user.displayName.getValue(), user.userId);

            CharSequence text = m.text;
            // Highlighting uses the mention's own query field, not the adapter's, and only runs
            // for non-empty text; the cast expects the text to be a String.
            if (text != null && text.length() > 0 && m.query != null) {
                text = TextFormatter2.highlight((String) text, m.query, adapter.highlightColor);
            }
            nameView.setText(text);

            CharSequence subtext = m.subtext;
            if (subtext != null && subtext.length() > 0 && m.subQuery != null) {
                subtext = TextFormatter2.highlight((String) subtext, m.subQuery, adapter.highlightColor);
            }
            hintView.setText(subtext);
        }

        @Override
        public final void onVisibilityChanged(boolean isVisible) {
            // Only when the flag is true: the avatar's pending load is cancelled and cleared, its
            // bound key reset to 0, and the image set to an empty Uri.
            if (isVisible) {
                FileImageView view = avatarView;
                if (view.loadingRequest != null) {
                    view.loadingRequest.cancel();
                    view.loadingRequest = null;
                }
                view.boundKey = 0L;
                view.setImageURI(Uri.EMPTY);
            }
        }

        @Override
        public final View createView(Object item, ViewGroup parent, Context context) {
            Mention mention = (Mention) item;
            Activity activity = (Activity) context;
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.fragment_chat_mention_item, parent, false);

            // Each color is read through a fresh reflective lookup of the theme colors object.
            view.setBackgroundColor(readThemeColors(invokeHidden(null)).dividerColor);

            View container = view.findViewById(R.id.container);
            container.setBackgroundResource(R.drawable.selector);

            View divider = view.findViewById(R.id.divider);
            divider.setBackgroundColor(readThemeColors(invokeHidden(null)).bubbleShadow);

            nameView = view.findViewById(R.id.name);
            nameView.setTextColor(readThemeColors(invokeHidden(null)).bubbleInset);

            hintView = view.findViewById(R.id.mentionHint);
            hintView.setTextColor(readThemeColors(invokeHidden(null)).bubbleGlow);

            avatarView = view.findViewById(R.id.avatar);
            avatarView.setPlaceholder(DisplayMetricsHelper.dpToPx(35.0F), 16.0F);

            // Stored here too, but bindView overwrites it with the item it binds.
            this.mention = mention;

            return view;
        }
    }

    public final void setQuery(String query) {
        // A null query or a repeat of the current one is ignored, so typing "ab" twice searches
        // once and null never clears the list here.
        if (query != null && !query.equals(this.query)) {
            this.query = query;
            AccountSession account = (AccountSession) invokeHidden(invokeHidden(null));
            mentions = account.search(accountId, query);
            notifyDataSetChanged();
        }
    }
}
