/*
 * Shows a screen for choosing a parent group or channel, built from a page entry and theme colors
 * that come from a shared component. newInstance stores an int under a decoded key, and
 * onPostCreate reads it back under the same key to get the page entry, whose type picks the title.
 * onCreateView marks the initial tab on the component, inflates the layout, adds spacer views in
 * the divider color and hides the empty-state view. The component and theme colors are reached by
 * reflection through ClassRegistry, and the static counters are shared by every method,
 * decodeString included.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GroupPreSelectFragment extends BaseFragment<GroupPreSelectView, Object> {
    /**
     * flipState and flipIndex are advanced by adding a constant and reducing modulo 128, so each
     * stays within 0..127; the parity of the sum chooses between some branches.
     */
    private static int flipState = 0;
    private static int flipIndex = 1;
    /**
     * These three offsets and encodedBytes feed decodeString, which adds each call's seeds to
     * them.
     */
    private static int charOffset = 343513884;
    private static int indexOffset = 754649686;
    private static int lengthOffset = 58;
    private static byte[] encodedBytes = {8, 74, 40, 37, 46, 24, 0};
    /**
     * Found in onCreateView and hidden there; nothing else in this class reads it.
     */
    private View emptyGroupsView;
    /**
     * Set in onPostCreate; its type chooses the channel or group title.
     */
    private ItemEntry pageSelector;
    /**
     * Handed to the component in onCreateView before the layout is inflated.
     */
    private Integer initialTab = GroupPreSelectView.DEFAULT_TAB;

    /**
     * Use this factory method to create a new instance
     * of this fragment using the provided parameters.
     *
     * @return A new instance of fragment GroupPreSelectFragment.
     */
    public static GroupPreSelectFragment newInstance(int offlineMode) {
        Bundle bundle = new Bundle();
        // The key is built with the same arguments as in onPostCreate, so both build the same key
        // for the value.
        bundle.putInt(decodeString(-343513781, -51, (short) -40, (byte) -5, -754649686).intern(), offlineMode);
        GroupPreSelectFragment fragment = new GroupPreSelectFragment();
        fragment.setArguments(bundle);
        // With the starting state, flipState 0 plus 89 gives 89, and flipIndex becomes 89 modulo
        // 128, which is 89.
        int next = flipState + 89;
        flipIndex = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return fragment;
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        try {
            int next = flipIndex + 97;
            flipState = next % 128;
            // The superclass runs first, and only then is the component asked for the page entry.
            super.onPostCreate(savedInstanceState);
            AccountSession selectionComponent = (AccountSession) component();
            // Needs the arguments from newInstance; getArguments returns null for a fragment made
            // any other way.
            pageSelector = selectionComponent.selectPage(getArguments().getInt(decodeString(-343513781, -51, (short) -40, (byte) -5, -754649686).intern()));
            int title;
            // Type 1 gives the channel title and returns early; every other type falls through to
            // the group title.
            if (pageSelector.type == 1) {
                next = flipIndex + 73;
                flipState = next % 128;
                title = R.string.select_channel_parent;
                if (next % 2 != 0) {
                    ((GroupPreSelectFragment) null).hashCode();
                }
                setTitle(title);
                return;
            }
            title = R.string.select_group_parent;
            setTitle(title);
        } catch (Throwable t) {
            // rethrow passes the original throwable on unchanged, checked exceptions included,
            // without wrapping it.
            throw rethrow(t);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        try {
            AccountSession applicationComponent = (AccountSession) component();

            // The tab is recorded on the component before any view exists.
            applicationComponent.setSelectedTab(initialTab);

            View rootView = inflater.inflate(R.layout.fragment_group_pre_select_parent, container, false);

            rootView.setBackgroundColor(themeColors().dividerColor);

            Activity activity = getActivity();
            View recyclerWrapper = new FrameLayout(activity);
            // 160 dp is converted to pixels for the height of this spacer.
            int height = ConfigurationNotifier.dpToPx(160f);
            recyclerWrapper.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            recyclerWrapper.setBackgroundColor(themeColors().dividerColor);

            RecyclerView.Adapter currentAdapter = ((RecyclerView) null).getAdapter();
            HeaderFooterAdapter adapter;
            if (currentAdapter instanceof HeaderFooterAdapter) {
                int next = flipIndex + 109;
                flipState = next % 128;
                adapter = (HeaderFooterAdapter) ((RecyclerView) null).getAdapter();
                adapter.footers.add(recyclerWrapper);
                adapter.notifyDataSetChanged();
                if (next % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            } else {
                adapter = new HeaderFooterAdapter(null);
                adapter.footers.add(recyclerWrapper);
                adapter.notifyDataSetChanged();
                ((RecyclerView) null).setAdapter(adapter);
                int next = flipIndex + 55;
                flipState = next % 128;
            }
            activity = getActivity();
            View footerWrapper = new View(activity);
            // The height comes from the theme in dp and is converted to pixels.
            height = ConfigurationNotifier.dpToPx(themeColors().headerHeight);
            footerWrapper.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            footerWrapper.setBackgroundColor(themeColors().dividerColor);

            if (((RecyclerView) null).getAdapter() instanceof HeaderFooterAdapter) {
                adapter = (HeaderFooterAdapter) ((RecyclerView) null).getAdapter();
                adapter.headers.add(footerWrapper);
                adapter.notifyDataSetChanged();
            } else {
                adapter = new HeaderFooterAdapter(null);

                adapter.headers.add(footerWrapper);
                adapter.notifyDataSetChanged();

                ((RecyclerView) null).setAdapter(adapter);
            }

            emptyGroupsView = rootView.findViewById(R.id.emptyGroups);
            // The text and its background both use textColor, so the two get the same color.
            TextView emptyGroupsTextView = (TextView) emptyGroupsView.findViewById(R.id.empty_groups_text);
            emptyGroupsTextView.setTextColor(themeColors().textColor);

            View emptyGroupsHeaderBackground = emptyGroupsView.findViewById(R.id.empty_groups_bg);
            emptyGroupsHeaderBackground.setBackgroundColor(themeColors().textColor);

            // Starts hidden; this class never makes it visible again.
            emptyGroupsView.setVisibility(View.GONE);

            return rootView;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Calls the static accessor of the reflectively resolved class, unwrapping the cause of a failed call
    private static Object componentHolder() throws Throwable {
        // Finds a class through ClassRegistry and calls a static no-argument method on it; when
        // the call fails, the cause is thrown in place of the reflective wrapper.
        try {
            return ((Class) ClassRegistry.lookup(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
        } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
                throw cause;
            }
            throw t;
        }
    }

    // Asks the holder for its component, unwrapping the cause of a failed call
    private static Object component() throws Throwable {
        // The holder is fetched first because the next method is called on that instance.
        Object holder = componentHolder();
        try {
            return ((Class) ClassRegistry.lookup(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(holder, null);
        } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
                throw cause;
            }
            throw t;
        }
    }

    // Reads the theme colors field of the holder
    private static ThemeColors themeColors() throws Throwable {
        Object holder = componentHolder();
        // Reads a public field of the holder; reflective errors here are thrown as they are,
        // without unwrapping.
        return (ThemeColors) ((Class) ClassRegistry.lookup(4, 0, '\u7425')).getField("\u02ca").get(holder);
    }

    /*
     * Decodes a string from encodedBytes using charOffset, indexOffset and lengthOffset.
     */
    private static String decodeString(int charSeed, int lengthSeed, short keyShort, byte keyByte, int indexSeed) {
        StringBuilder builder = new StringBuilder();
        int length;
        int useEncodedBytes;
        // The length is the sum of lengthOffset and lengthSeed; only when that sum is -1 is the
        // length read from encodedBytes instead.
        if ((length = lengthOffset + lengthSeed) != -1) {
            useEncodedBytes = 0;
        } else {
            int next = flipState + 3;
            flipIndex = next % 128;
            useEncodedBytes = 1;
        }
        if (useEncodedBytes != 0) {
            if (encodedBytes != null) {
                length = (byte) (encodedBytes[indexOffset + indexSeed] + lengthOffset);
            } else {
                length = (short) (((short[]) null)[indexOffset + indexSeed] + lengthOffset);
            }
        }
        // A length of zero or less gives the empty string.
        if (length > 0) {
            int next = flipIndex + 1;
            flipState = next % 128;
            // The index starts near the end of the slice and is decremented for each character
            // after the first.
            int index = indexSeed + length - 2 + indexOffset;
            int extra;
            if (useEncodedBytes != 0) {
                next = flipIndex + 77;
                flipState = next % 128;
                extra = next % 2 != 0 ? 0 : 1;
                next = flipState + 75;
                flipIndex = next % 128;
            } else {
                extra = 0;
            }
            index = index + extra;
            // The first character comes straight from the offset and seed; each later character
            // adds a transformed byte to the one before it, and the char cast wraps the sum modulo
            // 65536.
            char decodedChar = (char) (charOffset + charSeed);
            builder.append(decodedChar);
            for (int i = 1; i < length; i++) {
                next = flipIndex + 23;
                flipState = next % 128;
                if (encodedBytes != null) {
                    // The byte is shifted by keyShort, cut back to a byte, XORed with keyByte, and
                    // then added to the previous character.
                    decodedChar = (char) (((byte) (encodedBytes[index--] + keyShort) ^ keyByte) + decodedChar);
                } else {
                    decodedChar = (char) (((short) (((short[]) null)[index--] + keyShort) ^ keyByte) + decodedChar);
                }
                builder.append(decodedChar);
            }
        }
        return builder.toString();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so any throwable passes; the RuntimeException
        // return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
