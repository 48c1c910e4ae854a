/*
 * Builds the session user's profile and settings screen. onCreateView reads that user's
 * MemberState through a component object reached by reflection, then binds the name, nickname,
 * about, phone and contact rows through value listeners, wires the navigation clicks and the
 * wallpaper list, and tints views from the component's ThemeColors. A scroll listener passes the
 * scroll offset to updateActionBarAlpha, which fades the action bar background in while
 * pendingRestore is true. That flag is saved in onSaveInstanceState and restored in onPostCreate
 * under the same decoded key. onResume reloads the chosen wallpaper position from preferences, and
 * onPhonesEmpty and showNoContacts share two flags so the phone container hides only after both
 * have reported.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;

public abstract class ProfileSettingsFragment extends ProgressFragment {
    /**
     * keyA, keyB and shift are fixed offsets that decodeString adds to its arguments; encodedData
     * is the table it reads lengths and per-character steps from.
     */
    private static int keyA = 520332863;
    private static int keyB = 1995804527;
    private static int shift = 32;
    private static byte[] encodedData = new byte[]{-18, 17, -1, -10, -3, 0, 27, -17, -15, 19, -12, 4, -5, 13, -23, 13, -11, 15, -15, 4, 0, 11, -22, -16, -68, 1, 13, -11, 15, -15, 4, 0, 11, -22, 72, -64, 3, 11, 50, -13, -9, 6, 60, -68, 13, -11, 15, -15, 4, 0, 11, 10, -22, -2, -5, 1, -2, 18};
    private SharedPreferences prefs;
    /**
     * Fallback action bar color for when the theme gives neither shadowColor nor textColor; it is
     * read in onCreateView before the first updateActionBarAlpha call there.
     */
    private int primaryColor;
    /**
     * Wraps a CheckableAvatarAdapter behind one header view; it stays null until onCreateView
     * runs, which is why onResume checks it before casting wrappedAdapter back.
     */
    private HeaderFooterAdapter wallpaperAdapter;
    private FileImageView avatarView;
    boolean hasScrolled = false;
    /**
     * Gates the action bar fading; it starts true and is restored from saved state, again
     * defaulting to true when the key is absent.
     */
    private boolean pendingRestore = true;
    boolean ready3 = false;

    /**
     * Opting into the options menu is what makes onCreateOptionsMenu and onOptionsItemSelected get
     * called.
     */
    public ProfileSettingsFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads under the same decoded key that onSaveInstanceState writes.
            this.pendingRestore = savedInstanceState.getBoolean(decodeString(-520332766, -33, (short) 0, (byte) 0, -1995804527).intern(), true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The component instance is fetched again for each call rather than cached; each
        // two-argument callComponent invokes a public no-argument method of the component class by
        // its one-character name.
        AccountSession session = (AccountSession) callComponent(componentInstance(), "\u02cf");
        callComponent(componentInstance(), "\u02cb");
        // Passes the session's own user id, before the profile map is read below.
        session.ensureUserLoaded(((AccountSession) callComponent(componentInstance(), "\u02cf")).getUserId());
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Mode 0 is a private preferences file; onResume opens the same decoded file name.
        this.prefs = getHostContext().getSharedPreferences(decodeString(-520332744, -33, (short) 0, (byte) 0, -1995804513).intern(), 0);
        this.primaryColor = getResources().getColor(R.color.primary);
        // One ThemeColors snapshot drives the tinting in this method and is captured by the local
        // binder classes below.
        ThemeColors colors = componentThemeColors(componentInstance());
        callComponent(componentInstance(), "\u02cb");
        android.util.SparseArray<MemberState> nameIndex = ((AccountSession) callComponent(componentInstance(), "\u02cf")).getProfiles();
        callComponent(componentInstance(), "\u02cb");
        // SparseArray.get returns null for an unknown id, so the user must already be in the
        // profile map for the field reads that follow.
        MemberState myMemberState = nameIndex.get(((AccountSession) callComponent(componentInstance(), "\u02cf")).getUserId());
        TextView nameView = (TextView) rootView.findViewById(R.id.name);
        nameView.setShadowLayer(1.0f, 1.0f, 1.0f, colors.bubbleShadow);
        nameView.setTextColor(colors.bubbleRadius);
        bindText(nameView, myMemberState.name);
        // Final alias so the anonymous and local classes below can reach this fragment.
        final ProfileSettingsFragment fragment = this;
        rootView.findViewById(R.id.notifications).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                fragment.startIntent(new Intent(fragment.getHostContext(), NotificationActivity.class));
            }
        });
        LinearLayout nicknameContainer = (LinearLayout) rootView.findViewById(R.id.nickContainer);
        // Receives each nickname value and rebuilds the single nickname row. Old rows are removed
        // before the new one is added, so repeated updates never stack rows, and a click on the
        // row opens the nickname editor.
        final class NicknameRowBinder implements ValueListener, View.OnClickListener {
            private LayoutInflater inflater;
            private LinearLayout container;
            private ProfileSettingsFragment fragment;
            private ThemeColors palette;

            NicknameRowBinder(ProfileSettingsFragment fragment, LayoutInflater inflater, LinearLayout container, ThemeColors palette) {
                this.fragment = fragment;
                this.inflater = inflater;
                this.container = container;
                this.palette = palette;
            }

            @Override
            public final void accept(Object value) {
                String nickname = (String) value;
                View row = this.inflater.inflate(R.layout.contact_record, this.container, false);
                ImageView nickIcon = (ImageView) row.findViewById(R.id.recordIcon);
                Drawable nickDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(this.fragment.getResources().getDrawable(R.drawable.ic_mention_24_dp));
                // mutate gives this drawable its own state, so the tint does not spread to other
                // uses of the same resource.
                nickDrawable.mutate();
                androidx.core.graphics.drawable.DrawableCompat.setTint(nickDrawable, this.palette.inputHint);
                nickIcon.setImageDrawable(nickDrawable);
                String text = nickname;
                // A null or empty value shows the placeholder string instead; the title always
                // stays the nickname label.
                if (nickname == null || text.isEmpty()) {
                    text = this.fragment.getString(R.string.nickname_empty);
                }
                String title = this.fragment.getString(R.string.nickname);
                TextView content = (TextView) row.findViewById(R.id.value);
                content.setText(text);
                content.setTextColor(this.palette.bubbleInset);
                TextView titleText = (TextView) row.findViewById(R.id.title);
                titleText.setText(title);
                titleText.setTextColor(this.palette.bubbleGlow);
                this.container.removeAllViews();
                // -1 is MATCH_PARENT for the width; the height is 72 dp converted to pixels.
                this.container.addView(row, new LinearLayout.LayoutParams(-1, DisplayMetricsHelper.dpToPx(72.0f)));
                // The binder itself serves as the click listener, so each update reuses it.
                row.setOnClickListener(this);
            }

            @Override
            public final void onClick(View view) {
                this.fragment.getHostContext().startActivity(Navigator.editNicknameIntent(this.fragment.getHostContext()));
            }
        }
        // The nickname row is driven by the contacts field of MemberState, each value being cast
        // to String in accept.
        bindValue(myMemberState.contacts, new NicknameRowBinder(this, inflater, nicknameContainer, colors));
        View aboutContainer = (LinearLayout) rootView.findViewById(R.id.about);
        TextView aboutView = (TextView) aboutContainer.findViewById(R.id.value);
        ImageView aboutIcon = (ImageView) aboutContainer.findViewById(R.id.recordIcon);
        Drawable aboutDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_info_black_24dp));
        aboutDrawable.mutate();
        androidx.core.graphics.drawable.DrawableCompat.setTint(aboutDrawable, colors.inputHint);
        aboutIcon.setImageDrawable(aboutDrawable);
        aboutView.setTextColor(colors.bubbleInset);
        aboutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context context = fragment.getHostContext();
                context.startActivity(Navigator.editAboutIntent(context));
            }
        });
        // Captures aboutView and colors from the enclosing method in its initializer. A null or
        // empty about text shows the hint string in bubbleGlow, and real text is shown in
        // bubbleInset.
        final class AboutFieldBinder implements ValueListener {
            private TextView textView;
            private ThemeColors palette;

            {
                textView = aboutView;
                palette = colors;
            }

            @Override
            public final void accept(Object value) {
                String about = (String) value;
                if (about == null || about.isEmpty()) {
                    textView.setTextColor(palette.bubbleGlow);
                    textView.setText(fragment.getString(R.string.edit_about_edittext_hint));
                    return;
                }
                textView.setTextColor(palette.bubbleInset);
                textView.setText(about);
            }
        }
        bindValue(myMemberState.about, new AboutFieldBinder());
        // Both callbacks write into the same phoneContainer; hideEmptyRows hides that shared
        // container only after both flags below are set.
        bindValue(myMemberState.phone, new ContactNumbersCallback(this, (LinearLayout) rootView.findViewById(R.id.phoneContainer), inflater, colors, myMemberState));
        bindValue(myMemberState.contactList, new ContactRowsCallback(this, (LinearLayout) rootView.findViewById(R.id.phoneContainer), inflater, colors));
        rootView.findViewById(R.id.chatSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                fragment.startIntent(new Intent(fragment.getHostContext(), ChatSettingsActivity.class));
            }
        });
        rootView.findViewById(R.id.encryption).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Object component = componentInstance();
                // Looks up a component method by name with a single Context parameter and calls it
                // on the instance with the host context.
                callComponent(component, "\u0971", new Class<?>[]{Context.class}, new Object[]{fragment.getHostContext()});
            }
        });
        rootView.findViewById(R.id.blockedList).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                fragment.startIntent(new Intent(fragment.getHostContext(), BlockedUsersActivity.class));
            }
        });
        ((TextView) rootView.findViewById(R.id.settings_notifications_title)).setTextColor(colors.bubbleInset);
        ((TextView) rootView.findViewById(R.id.settings_chat_title)).setTextColor(colors.bubbleInset);
        ((TextView) rootView.findViewById(R.id.settings_security_title)).setTextColor(colors.bubbleInset);
        ((StatusIconView) rootView.findViewById(R.id.settings_security_icon)).setTint(colors.inputHint);
        ((TextView) rootView.findViewById(R.id.settings_blocked_title)).setTextColor(colors.bubbleInset);
        ((StatusIconView) rootView.findViewById(R.id.settings_blocked_icon)).setTint(colors.inputHint);
        ((StatusIconView) rootView.findViewById(R.id.settings_notification_icon)).setTint(colors.inputHint);
        ((StatusIconView) rootView.findViewById(R.id.settings_chat_icon)).setTint(colors.inputHint);
        View avatarContainer = rootView.findViewById(R.id.avatarContainer);
        // A zero shadowColor counts as unset, so textColor is used; for example shadowColor 0 and
        // textColor 0xFF303030 give 0xFF303030.
        int avatarBackground = colors.shadowColor != 0 ? colors.shadowColor : colors.textColor;
        avatarContainer.setBackgroundColor(avatarBackground);
        this.avatarView = (FileImageView) rootView.findViewById(R.id.avatar);
        this.avatarView.setPlaceholder(DisplayMetricsHelper.dpToPx(96.0f), 44.0f);
        FileImageView avatar = this.avatarView;
        callComponent(componentInstance(), "\u02cb");
        android.util.SparseArray<MemberState> avatarIndex = ((AccountSession) callComponent(componentInstance(), "\u02cf")).getProfiles();
        callComponent(componentInstance(), "\u02cb");
        MemberState avatarState = avatarIndex.get(((AccountSession) callComponent(componentInstance(), "\u02cf")).getUserId());
        // The profile map is read a second time here instead of reusing myMemberState; the avatar
        // loads from that user's avatar value, name value and userId.
        avatar.loadAvatar(avatarState.avatar.getValue(), avatarState.name.getValue(), avatarState.userId);
        ((TextView) rootView.findViewById(R.id.settings_wallpaper_title)).setTextColor(colors.highlightColor);
        androidx.recyclerview.widget.RecyclerView wallpaperList = (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.wallpapers_list);
        this.wallpaperAdapter = new HeaderFooterAdapter(new CheckableAvatarAdapter());
        FrameLayout wallpaperFrame = new FrameLayout(getHostContext());
        ImageView wallpaperIcon = new ImageView(getHostContext());
        wallpaperIcon.setImageResource(R.drawable.ic_image_black_24dp);
        wallpaperIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        wallpaperIcon.setColorFilter(componentThemeColors(componentInstance()).inputHint, PorterDuff.Mode.SRC_IN);
        // Gravity 17 is CENTER, so the icon sits centered in a 72 by 85 dp frame of the same size.
        wallpaperFrame.addView(wallpaperIcon, new FrameLayout.LayoutParams(DisplayMetricsHelper.dpToPx(72.0f), DisplayMetricsHelper.dpToPx(85.0f), 17));
        wallpaperFrame.setLayoutParams(new ViewGroup.LayoutParams(DisplayMetricsHelper.dpToPx(72.0f), DisplayMetricsHelper.dpToPx(85.0f)));
        HeaderFooterAdapter adapter = this.wallpaperAdapter;
        adapter.headers.add(wallpaperFrame);
        // The header is added straight to the adapter's list, so notifyDataSetChanged is needed
        // for it to show.
        adapter.notifyDataSetChanged();
        // Orientation 0 is horizontal, and false means the list is not reversed.
        wallpaperList.setLayoutManager(new LinearLayoutManager(getHostContext(), 0, false));
        wallpaperList.setAdapter(this.wallpaperAdapter);
        rootView.findViewById(R.id.avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                callComponent(componentInstance(), "\u02cb");
                AccountSession clickSession = (AccountSession) callComponent(componentInstance(), "\u02cf");
                // Opens the same AvatarActivity intent as the change photo menu item.
                fragment.startIntent(AvatarActivity.createGroupIntent(clickSession.getUserId(), fragment.getHostContext()));
            }
        });
        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scrollContainer);
        scrollView.setBackgroundColor(colors.backgroundColor);
        final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public final void onScrollChanged() {
                // Recomputes the action bar alpha on each scroll change from the current scrollY.
                fragment.updateActionBarAlpha(scrollView.getScrollY());
            }
        };
        ViewUtils.addScrollListenerWhileAttached(scrollView, scrollListener);
        // Applies the alpha once up front so the bar matches the starting scroll position before
        // any scroll event.
        updateActionBarAlpha(scrollView.getScrollY());
        return rootView;
    }

    /**
     * Does nothing unless pendingRestore is true and the host is a StatusBarActivity with a
     * non-null action bar helper. The color is shadowColor if nonzero, else textColor if nonzero,
     * else primaryColor.
     */
    private void updateActionBarAlpha(int amount) {
        if (this.pendingRestore && (getHostContext() instanceof StatusBarActivity)) {
            ActionBarHelper actionBarHelper = ((StatusBarActivity) getHostContext()).getActionBarHelper();
            if (actionBarHelper != null) {
                ThemeColors theme;
                int color = this.primaryColor;
                theme = componentThemeColors(componentInstance());
                int themeColor = theme.shadowColor;
                if (themeColor == 0) {
                    themeColor = theme.textColor;
                }
                // Only a nonzero theme color replaces primaryColor.
                if (themeColor != 0) {
                    color = theme.shadowColor;
                    if (color == 0) {
                        color = theme.textColor;
                    }
                }
                // Past 192 dp of scroll in either direction, the background is fully opaque.
                if (Math.abs(amount) > DisplayMetricsHelper.dpToPx(192.0f)) {
                    actionBarHelper.setBackgroundDrawable(new ColorDrawable(color));
                    return;
                }
                // Below that, alpha grows linearly with the scroll; for example 96 dp of scroll
                // gives 0.5, so the alpha byte is (int)(255 * 0.5) = 127.
                float alpha = ((float) Math.abs(amount)) / ((float) DisplayMetricsHelper.dpToPx(192.0f));
                actionBarHelper.setBackgroundDrawable(new ColorDrawable(Color.argb((int) (255.0f * alpha), Color.red(color), Color.green(color), Color.blue(color))));
            }
        }
    }

    /**
     * Builds a path under the app's external files directory by creating a decoded subdirectory
     * with mkdirs and joining a decoded file name to it. It returns null when getExternalFilesDir
     * returns null, and only the directory is created, not the file.
     */
    public static String getAvatarFilePath() {
        File file
                = ((AccountSession) callComponent(componentInstance(), "\u02cf")).getContext().getExternalFilesDir(null);
        String path = null;
        if (file != null) {
            String dir = file.getAbsolutePath();
            File accountDir;
            (accountDir = new File(new StringBuilder().append(dir)
                    .append(decodeString(-520332816, -33, (short) 0, (byte) 0, -1995804504).intern()).toString())).mkdirs();

            path = new File(accountDir, decodeString(-520332764, -33, (short) 0, (byte) 0, -1995804488).intern())
                    .getAbsolutePath();
        }
        return path;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the stored wallpaper index from the same decoded preference file used in
        // onCreateView, defaulting to 0, and refreshes the checks so the list reflects the stored
        // value each time the fragment resumes.
        if (this.wallpaperAdapter != null) {
            ((CheckableAvatarAdapter) this.wallpaperAdapter.wrappedAdapter).selectedPosition = getHostContext().getSharedPreferences(decodeString(-520332744, -33, (short) 0, (byte) 0, -1995804513).intern(), 0).getInt(decodeString(-520332744, -33, (short) 0, (byte) 0, -1995804513).intern(), 0);
            ((CheckableAvatarAdapter) this.wallpaperAdapter.wrappedAdapter).notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.my_profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // editProfile opens the name editor, changePhoto opens AvatarActivity for the session
        // user, and any other item goes to the superclass.
        if (item.getItemId() != R.id.editProfile) {
            if (item.getItemId() != R.id.changePhoto) {
                return super.onOptionsItemSelected(item);
            }
            callComponent(componentInstance(), "\u02cb");
            AccountSession session = (AccountSession) callComponent(componentInstance(), "\u02cf");
            startIntent(AvatarActivity.createGroupIntent(session.getUserId(), getHostContext()));
            return true;
        }
        startIntent(Navigator.editNameIntent(getHostContext()));
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the key that onPostCreate reads back.
        outState.putBoolean(decodeString(-520332766, -33, (short) 0, (byte) 0, -1995804527).intern(), this.pendingRestore);
    }

    /** Resolves the shared component class at runtime. */
    private static Class<?> componentClass() {
        return (Class<?>) ClassLookup.resolve(4, 0, '\u7425');
    }

    /** Invokes a method of the shared component class by name, rethrowing the exception raised inside the call. */
    private static Object callComponent(Object receiver, String methodName, Class<?>[] parameterTypes, Object[] args) {
        try {
            // getMethod finds only public methods; null parameterTypes and args select a
            // no-argument method, and a null receiver makes it a static call.
            return componentClass().getMethod(methodName, parameterTypes).invoke(receiver, args);
        } catch (Throwable e) {
            // Invoke wraps whatever the target throws in InvocationTargetException, so that cause
            // is rethrown unwrapped; lookup errors that have no cause are rethrown as they are.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    private static Object callComponent(Object receiver, String methodName) {
        return callComponent(receiver, methodName, null, null);
    }

    /** Returns the shared component instance. */
    private static Object componentInstance() {
        // A static call with no receiver, so the instance itself comes from a static method of the
        // component class.
        return callComponent(null, "\u02ca");
    }

    /** Reads the theme colors held by the shared component. */
    private static ThemeColors componentThemeColors(Object component) {
        try {
            // Reads a field named by one character from the given instance and casts it to
            // ThemeColors.
            return (ThemeColors) componentClass().getField("\u02ca").get(component);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape undeclared; the RuntimeException
        // return is never produced, and callers write throw only to satisfy flow analysis.
        throw (T) thrown;
    }

    /**
     * Rebuilds a string from its arguments and encodedData. The first char is charOffset plus
     * keyA, and each following char adds one table entry, offset by delta and XORed with mask, to
     * the previous char, reading the table backwards.
     */
    private static String decodeString(int charOffset, int lengthOffset, short delta, byte mask, int dataOffset) {
        StringBuilder decoded = new StringBuilder();
        boolean hasKeyA;
        // Each call in this class passes lengthOffset -33, so length is 32 - 33 = -1, which
        // selects reading the length from the table.
        int length = shift + lengthOffset;

        if (length == -1) {
            hasKeyA = true;
        } else {
            hasKeyA = false;
        }

        if (hasKeyA) {
            if (encodedData != null) {
                // The length is the table entry at keyB + dataOffset, plus shift.
                length = (byte) (encodedData[keyB + dataOffset] + shift);
            } else {
                length = (short) (((short[]) null)[keyB + dataOffset] + shift);
            }
        }

        if (length > 0) {
            // With hasKeyA set, reading starts at keyB + dataOffset + length - 1, the end of the
            // run, and walks down one entry per character.
            int index = ((hasKeyA ? 1 : 0) + (keyB + (dataOffset + length)) - 2);
            char character = (char) (charOffset + keyA);
            decoded.append(character);
            for (int count = 1; count < length; count++) {
                if (encodedData != null) {
                    // The byte cast wraps the sum to 8 bits before the XOR, and the char cast
                    // wraps the running value to 16 bits.
                    character = (char) ((((byte) (encodedData[index--] + delta)) ^ mask) + character);
                } else {
                    character = (char) ((((short) (((short[]) null)[index--] + delta)) ^ mask) + character);
                }
                decoded.append(character);
            }
        }

        return decoded.toString();
    }

    /**
     * Each flag is only ever set, never cleared, so hiding is one-way for this fragment instance.
     */
    private boolean noPhones;
    private boolean noContacts;

    /** The user has no phone number: the rows hide once no contact entry shows either. */
    final void onPhonesEmpty() {
        noPhones = true;
        hideEmptyRows();
    }

    /** The user has no other contact entry: the rows hide once no phone number shows either. */
    final void showNoContacts() {
        noContacts = true;
        hideEmptyRows();
    }

    private void hideEmptyRows() {
        // getView is null before onCreateView or after the view is destroyed; nothing is hidden
        // then, though the flags stay set.
        View rows = getView() == null ? null : getView().findViewById(R.id.phoneContainer);
        if (noPhones && noContacts && rows != null) {
            rows.setVisibility(View.GONE);
        }
    }
}
