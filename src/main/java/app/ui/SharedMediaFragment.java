/*
 * Fragment for a chat's shared documents: newInstance stores the media key's value in the
 * arguments, createDataSource asks the account session for that key's data source, and
 * createAdapter supplies a DocsAdapter shown in a top-to-bottom linear list. Errors from the
 * reflective lookups are rethrown as their cause, unwrapped.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SharedMediaFragment extends MediaListFragment {
    /**
     * Separate from MediaListFragment's private key of the same name, which this class cannot see.
     */
    private static long stringKey = 1961365551919856390L;

    public static SharedMediaFragment newInstance(AvatarRequest mediaKey) {
        SharedMediaFragment fragment = new SharedMediaFragment();
        Bundle args = new Bundle();
        // The argument key must match the one MediaListFragment.onPostCreate reads; otherwise
        // getLong there returns 0.
        args.putLong(decode(new char[]{}).intern(), mediaKey.toValue());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected DataSource<ChatItem> createDataSource() {
        try {
            // The repository comes from a reflectively resolved registry; failed invocations rethrow their cause
            Object registry;
            try {
                registry = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession repository;
            try {
                repository = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(registry, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // mediaKey is set in MediaListFragment.onPostCreate, so this must run after it.
            return repository.getDataSource(mediaKey);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public PagedListAdapter<ChatItem, MessageViewHolder2> createAdapter(DataSource<ChatItem> source, Activity activity) {
        return new DocsAdapter(source, activity);
    }

    @Override
    public void configureRecyclerView(RecyclerView recyclerView) {
        super.configureRecyclerView(recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // No reversal and no stacking from the end, so items run top to bottom from index 0.
        layoutManager.setReverseLayout(false);
        layoutManager.setStackFromEnd(false);
        recyclerView.setLayoutManager(layoutManager);
    }

    // Decodes an embedded string; the first four chars of the transformed array are a header
    private static String decode(char[] encoded) {
        char[] chars = CharArrayDecoder.decode(stringKey, encoded);
        for (int i = 4; i < chars.length; i++) {
            // Each char after the header is XORed with the header char at i % 4 and with (i - 4) *
            // stringKey, keeping the low 16 bits; index 6, for example, uses header char 2 and
            // factor 2.
            chars[i] = (char) (int) (chars[i] ^ chars[i % 4] ^ (i - 4) * stringKey);
        }
        return new String(chars, 4, chars.length - 4);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
