/*
 * Lets the user choose whether a chat is public, with a short link name, or private, and submits
 * that choice. newInstance stores a chat id and a flag in the arguments. onPostCreate reads them
 * back, loads the chat through an AccountSession reached by reflection, and sets the title.
 * onCreateView builds the two-option form and preselects public when the chat already has a short
 * name; the selector listeners then toggle publicMode and the link field. The "next" menu item
 * sends updateShortName with the trimmed link or with null, or skips the request when nothing
 * changed, and showContent then moves on.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

public final class ChannelPrivacyFragment extends ProgressFragment {

    /**
     * Class-wide counters that many methods advance modulo 128, with their parity choosing between
     * branches. Being static, they are shared by every instance rather than kept per fragment.
     */
    static int sequenceIndex = 0;
    static int sequenceStep = 1;
    /**
     * Encoded character data read only by decodeString. Slices of it produce the argument keys and
     * the fallback link prefix.
     */
    private static char[] decodeTable = {103, '\u4426', '\u88c7', '\ucc89', '\u1120', '\u55ed', '\u999c', '\ucbc1', '\u8f8f', '\u4343', '\u0726', '\uda9d', '\u9e6d', '\u5224', '\u1581', '@'};
    /**
     * Multiplier that decodeString scales by each character position to vary the per-character
     * key.
     */
    private static long decodeKey = 3801086741461222484L;
    /**
     * Copy of the boolean argument, read in onPostCreate. showContent uses it to decide between
     * opening the participants screen and finishing the activity.
     */
    private boolean isPublic;
    /**
     * Assigned only in onCreateView, so it stays null until the view exists. selectPublic,
     * selectPrivate and the submit handler all read or write it.
     */
    EditText linkField;
    /**
     * Chat loaded in onPostCreate. Its type value 1 selects channel wording, and a non-null
     * typeSource value is its current short name, which marks it as public.
     */
    ChatMenuState groupData;
    /**
     * Option currently selected on screen, which may differ from the saved state until the user
     * submits.
     */
    boolean publicMode;

    /**
     * Stores the chat id under the key decoded from slice 0..7 and the flag under slice 7..15.
     * onPostCreate and showContent must decode the keys with the same offset, size and mask, or
     * getInt would return 0 and getBoolean would return false.
     */
    public static ChannelPrivacyFragment newInstance(int id, boolean publicFlag) {
        int guard = 2 % 2;
        Bundle bundle = new Bundle();
        bundle.putInt(decodeString(0, 7, '\0').intern(), id);
        bundle.putBoolean(decodeString(7, 8, '\ucba8').intern(), publicFlag);
        ChannelPrivacyFragment fragment = new ChannelPrivacyFragment();
        fragment.setArguments(bundle);
        int next = sequenceStep + 55;
        ChannelPrivacyFragment.sequenceIndex = next % 128;
        if (next % 2 != 0) {
            int unused = 35 / 0;
            return fragment;
        }
        return fragment;
    }

    /**
     * Fragments are rebuilt through this no-argument constructor, so all inputs travel in the
     * arguments Bundle instead. Enabling the options menu is what makes onCreateOptionsMenu run;
     * showLoadingState and then showEmptyState are called in that order.
     */
    public ChannelPrivacyFragment() {
        try {
            this.attached = true;
            this.setHasOptionsMenu(true);
            this.showLoadingState();
            this.showEmptyState();
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        try {
            int guard = 2 % 2;
            int next = sequenceStep + 13;
            ChannelPrivacyFragment.sequenceIndex = next % 128;
            super.onPostCreate(savedInstanceState);
            // Missing flag defaults to false, which later sends showContent down the
            // finish-activity path.
            this.isPublic = this.getArguments().getBoolean(decodeString(7, 8, '\ucba8').intern(), false);
            // Resolve the shared component through reflection
            Object component;
            try {
                // Invokes a no-argument static method on the class supplied by ReflectiveLoader.
                // Reflection wraps exceptions thrown inside the target, so the handler rethrows
                // the inner cause when there is one and the original throwable otherwise.
                component = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession appComponent;
            try {
                // Second reflective call on the returned component yields the AccountSession,
                // using the same unwrapping of invocation errors.
                appComponent = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(component, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Requires arguments set by newInstance; without the id key, Bundle.getInt returns 0
            // and that id is looked up.
            this.groupData = appComponent.getChat(this.getArguments().getInt(decodeString(0, 7, '\0').intern()));
            // Type 1 selects the channel title and any other type the group title; the chosen
            // resource is passed to setErrorCode.
            int channel_title = this.groupData.type == 1 ? R.string.channel_title : R.string.group_title;
            int next2 = sequenceIndex + 67;
            ChannelPrivacyFragment.sequenceStep = next2 % 128;
            this.setErrorCode(channel_title);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            int guard = 2 % 2;
            int next = sequenceStep + 97;
            ChannelPrivacyFragment.sequenceIndex = next % 128;
            int fragment_edit_type = R.layout.fragment_edit_type;
            View view = inflater.inflate(fragment_edit_type, container, false);
            // Background comes from the theme divider colour passed through ThemeColors.scaleColor
            // with factor 0.9375.
            view.setBackgroundColor(ThemeColors.scaleColor(this.theme.dividerColor, 0.9375d));
            TextView publicTitle = (TextView) view.findViewById(R.id.publicTitle);
            int group_public_group_title;
            if (next % 2 != 0) {
                group_public_group_title = this.groupData.type == 0 ? R.string.group_public_channel_title : R.string.group_public_group_title;
            } else {
                group_public_group_title = this.groupData.type == 1 ? R.string.group_public_channel_title : R.string.group_public_group_title;
            }
            publicTitle.setText(group_public_group_title);
            publicTitle.setTextColor(this.theme.bubbleInset);
            TextView publicDescription = (TextView) view.findViewById(R.id.publicDescription);
            publicDescription.setText(this.groupData.type == 1 ? R.string.group_public_channel_text : R.string.group_public_group_text);
            publicDescription.setTextColor(this.theme.bubbleGlow);
            TextView privateTitle = (TextView) view.findViewById(R.id.privateTitle);
            // Maps type 1 to 58 and every other type to 60. The switch turns 60 into the group
            // string and anything else into the channel string, so type 1 → 58 → default → channel
            // title.
            int group_private_channel_title = this.groupData.type == 1 ? 58 : 60;
            switch (group_private_channel_title) {
                case 60:
                    group_private_channel_title = R.string.group_private_group_title;
                    break;
                default:
                    group_private_channel_title = R.string.group_private_channel_title;
                    break;
            }
            int group_private_channel_title2 = group_private_channel_title;
            privateTitle.setText(group_private_channel_title2);
            privateTitle.setTextColor(this.theme.bubbleInset);
            TextView privateDescription = (TextView) view.findViewById(R.id.privateDescription);
            int group_private_channel_text = this.groupData.type == 1 ? R.string.group_private_channel_text : R.string.group_private_group_text;
            int guard2 = 2 % 2;
            privateDescription.setText(group_private_channel_text);
            privateDescription.setTextColor(this.theme.bubbleGlow);
            TextView publicLinkPrefix = (TextView) view.findViewById(R.id.publicLinkPrefix);
            publicLinkPrefix.setTextColor(this.theme.bubbleGlow);
            Object component;
            try {
                // Fetches the component again because it is not cached in a field. Each call
                // repeats the reflective lookup.
                component = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            CharSequence linkPrefix;
            int prefixCase;
            try {
                // A null prefix from the component gives case 20, which falls to the default
                // branch and the built-in prefix. A non-null prefix gives case 42, which keeps it.
                linkPrefix = (CharSequence) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("\u02bd", null).invoke(component, null);
                prefixCase = linkPrefix == null ? 20 : 42;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            switch (prefixCase) {
                case 42:
                    break;
                default: {
                    int next2 = ChannelPrivacyFragment.sequenceStep + 45;
                    ChannelPrivacyFragment.sequenceIndex = next2 % 128;
                    // Fall back to the built-in prefix
                    linkPrefix = decodeString(15, 1, '\0').intern();
                    int next22 = sequenceIndex + 51;
                    ChannelPrivacyFragment.sequenceStep = next22 % 128;
                    int guard4 = 2 % 2;
                    break;
                }
            }
            // Shown in front of the editable link field as the fixed part of the public link.
            publicLinkPrefix.setText(linkPrefix);
            RadioButton publicRadio = (RadioButton) view.findViewById(R.id.publicRadio);
            RadioButton privateRadio = (RadioButton) view.findViewById(R.id.privateRadio);
            View publicView = view.findViewById(R.id.publicSelector);
            View privateView = view.findViewById(R.id.privateSelector);
            this.linkField = (EditText) view.findViewById(R.id.publicLink);
            View publicContainer = view.findViewById(R.id.publicContainer);
            View shadowTop = view.findViewById(R.id.shadowTop);
            View shadowBottom = view.findViewById(R.id.shadowBottom);

            // Initial state mirrors the saved chat. With a short name, public is checked, the link
            // container and both shadows are visible, and the field holds the name. Without one,
            // those views are hidden and the field is cleared, and publicMode is set to match in
            // each case.
            if (this.groupData.typeSource.getValue() != null) {
                publicRadio.setChecked(true);
                privateRadio.setChecked(false);
                publicContainer.setVisibility(View.VISIBLE);
                shadowTop.setVisibility(View.VISIBLE);
                shadowBottom.setVisibility(View.VISIBLE);
                this.linkField.setText(this.groupData.typeSource.getValue());
                this.publicMode = true;
                int guard4 = 2 % 2;
            } else {
                publicRadio.setChecked(false);
                privateRadio.setChecked(true);
                publicContainer.setVisibility(View.GONE);
                shadowTop.setVisibility(View.GONE);
                shadowBottom.setVisibility(View.GONE);
                this.linkField.setText(null);
                this.publicMode = false;
            }

            // Each option gets one listener shared by its radio button and its surrounding
            // selector row, so tapping either has the same effect. Both listeners receive the
            // fragment and the same five views.
            View.OnClickListener ms1 = new OptionAClickListener(this, publicRadio, privateRadio, publicContainer, shadowTop, shadowBottom);
            View.OnClickListener mt1 = new OptionBClickListener(this, publicRadio, privateRadio, publicContainer, shadowTop, shadowBottom);

            publicRadio.setOnClickListener(ms1);
            publicView.setOnClickListener(ms1);

            privateRadio.setOnClickListener(mt1);
            privateView.setOnClickListener(mt1);

            return view;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        int guard = 2 % 2;
        int next = sequenceStep + 9;
        ChannelPrivacyFragment.sequenceIndex = next % 128;
        // Parent menu items are added first, then the "next" item is inflated into the same menu.
        super.onCreateOptionsMenu(menu, inflater);
        int nextMenu = R.menu.next;
        inflater.inflate(nextMenu, menu);
        int next2 = ChannelPrivacyFragment.sequenceStep + 21;
        ChannelPrivacyFragment.sequenceIndex = next2 % 128;
        if (next2 % 2 != 0) {
            int unused = 63 / 0;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            int guard = 2 % 2;
            // Only the "next" item is handled here; every other item goes to the superclass.
            if (item.getItemId() == R.id.next) {
                int next = sequenceIndex + 47;
                ChannelPrivacyFragment.sequenceStep = next % 128;
                // Public path: the link text is trimmed, and an empty result shows an error toast
                // and keeps the user on this screen. Returning true marks the item as consumed.
                if (this.publicMode) {
                    int next2 = ChannelPrivacyFragment.sequenceStep + 47;
                    ChannelPrivacyFragment.sequenceIndex = next2 % 128;
                    String short_link;
                    if (next2 % 2 != 0) {
                        short_link = this.linkField.getText().toString().trim();
                        int length = short_link.length();
                        int unused = 12 / 0;
                        if (length == 0) {
                            Toast.makeText(this.getHostActivity(), R.string.group_edit_change_short_name_error, Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    } else {
                        short_link = this.linkField.getText().toString().trim();
                        if (short_link.length() == 0) {
                            Toast.makeText(this.getHostActivity(), R.string.group_edit_change_short_name_error, Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                    // If the trimmed name equals the saved one, for example "news" typed as "
                    // news ", no request is sent and the flow moves straight on.
                    if (short_link.equals(this.groupData.typeSource.getValue())) {
                        this.showContent();
                        return true;
                    }
                    Object component;
                    try {
                        component = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    AccountSession appComponent;
                    try {
                        appComponent = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(component, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Sends the new short name for this chat id, with ReloadCallback on success
                    // and DismissCallback on error. Both callbacks receive this fragment, and
                    // progress is shown with the common progress text while the task runs.
                    this.showProgressForTask(appComponent.updateShortName(this.groupData.id, short_link).onSuccess(new ReloadCallback(this)).onError(new DismissCallback(this)), R.string.progress_common);
                    int guard2 = 2 % 2;
                    return true;
                }
                // Private was chosen but the chat still has a short name, so the name is cleared
                // by sending null.
                if (this.groupData.typeSource.getValue() != null) {
                    // Switching to private removes the short name
                    Object component;
                    try {
                        component = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    AccountSession appComponent;
                    try {
                        appComponent = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(component, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    this.showProgressForTask(appComponent.updateShortName(this.groupData.id, (String) null).onSuccess(new RetryCallback(this)).onError(new ItemEventListener(this)), R.string.progress_common);
                    return true;
                }
                // Private was chosen and the chat is already private, so there is nothing to send
                // and the flow moves on directly.
                int next3 = sequenceIndex + 69;
                ChannelPrivacyFragment.sequenceStep = next3 % 128;
                if (next3 % 2 == 0) {
                    this.showContent();
                    return false;
                } else {
                    this.showContent();
                    return true;
                }
            }
            return super.onOptionsItemSelected(item);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Called when the screen is done. If the argument flag is true, the host must be a
     * FragmentHostActivity: content_frame is replaced with the participants screen for the same
     * chat id. Otherwise the host activity is finished, but only if it is still attached.
     */
    final void showContent() {
        int guard = 2 % 2;
        int next = sequenceIndex + 33;
        ChannelPrivacyFragment.sequenceStep = next % 128;
        if (next % 2 == 0) {
            boolean unused = isPublic;
            int length = ((Object[]) null).length;
        }
        if (this.isPublic) {
            FragmentHostActivity hostActivity = (FragmentHostActivity) this.getHostActivity();
            GroupParticipantsFragment participantsFragment = GroupParticipantsFragment.newInstanceById(this.getArguments().getInt(decodeString(0, 7, '\0').intern()));
            androidx.fragment.app.FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
            int content_frame = R.id.content_frame;
            transaction.replace(content_frame, participantsFragment);
            transaction.commit();
            int next3 = sequenceIndex + 103;
            ChannelPrivacyFragment.sequenceStep = next3 % 128;
            return;
        }
        Activity activity = this.getHostActivity();
        if (activity != null) {
            int next2 = sequenceStep + 53;
            ChannelPrivacyFragment.sequenceIndex = next2 % 128;
            activity.finish();
            int next4 = sequenceStep + 7;
            ChannelPrivacyFragment.sequenceIndex = next4 % 128;
            int guard2 = 2 % 2;
        }
        int next5 = sequenceIndex + 41;
        ChannelPrivacyFragment.sequenceStep = next5 % 128;
    }

    /**
     * Does nothing when public is already selected, so tapping the option again keeps whatever the
     * user typed. Otherwise it shows the link views and refills the field with the saved name,
     * which discards any earlier edits.
     */
    static void selectPublic(ChannelPrivacyFragment fragment, RadioButton publicRadio, RadioButton privateRadio, View publicContainer, View shadowTop, View shadowBottom) {
        int guard = 2 % 2;
        if (!fragment.publicMode) {
            int next = sequenceIndex + 123;
            ChannelPrivacyFragment.sequenceStep = next % 128;
            fragment.publicMode = true;
            publicRadio.setChecked(true);
            privateRadio.setChecked(false);
            publicContainer.setVisibility(View.VISIBLE);
            shadowTop.setVisibility(View.VISIBLE);
            shadowBottom.setVisibility(View.VISIBLE);
            fragment.linkField.setText(fragment.groupData.typeSource.getValue());
            int next2 = sequenceIndex + 25;
            ChannelPrivacyFragment.sequenceStep = next2 % 128;
        }
        int next3 = sequenceIndex + 75;
        ChannelPrivacyFragment.sequenceStep = next3 % 128;
    }

    /**
     * Acts only while public is selected, so switching to private twice in a row has no further
     * effect.
     */
    static void selectPrivate(ChannelPrivacyFragment fragment, RadioButton publicRadio, RadioButton privateRadio, View publicContainer, View shadowTop, View shadowBottom) {
        int guard = 2 % 2;
        int next = sequenceIndex + 31;
        ChannelPrivacyFragment.sequenceStep = next % 128;
        if (fragment.publicMode) {
            int next2 = sequenceStep + 19;
            ChannelPrivacyFragment.sequenceIndex = next2 % 128;
            if (next2 % 2 != 0) {
                fragment.publicMode = true;
                publicRadio.setChecked(false);
                privateRadio.setChecked(false);
                publicContainer.setVisibility(48);
                shadowTop.setVisibility(8);
                shadowBottom.setVisibility(43);
                fragment.linkField.setText(null);
            } else {
                // Hides the link views and clears the field. Nothing typed survives the switch,
                // and selectPublic later restores the saved name instead.
                fragment.publicMode = false;
                publicRadio.setChecked(false);
                privateRadio.setChecked(true);
                publicContainer.setVisibility(View.GONE);
                shadowTop.setVisibility(View.GONE);
                shadowBottom.setVisibility(View.GONE);
                fragment.linkField.setText(null);
            }
        }
        int next3 = sequenceIndex + 53;
        ChannelPrivacyFragment.sequenceStep = next3 % 128;
        if (next3 % 2 == 0) {
            int unused = 56 / 0;
        }
    }

    /**
     * Success handler for a changed short name: it moves on exactly as if nothing had needed
     * saving.
     */
    static void onShortNameSaved(ChannelPrivacyFragment fragment) {
        int guard = 2 % 2;
        int next = sequenceStep + 89;
        ChannelPrivacyFragment.sequenceIndex = next % 128;
        fragment.showContent();
        int next2 = sequenceIndex + 21;
        ChannelPrivacyFragment.sequenceStep = next2 % 128;
        if (next2 % 2 == 0) {
            ((ChannelPrivacyFragment) null).superHashCode();
        }
    }

    /**
     * Failure handler for a changed name: it shows the same short error toast as empty input and
     * leaves the form on screen so the user can retry.
     */
    static void onShortNameSaveFailed(ChannelPrivacyFragment fragment) {
        int guard = 2 % 2;
        int next = sequenceStep + 77;
        ChannelPrivacyFragment.sequenceIndex = next % 128;
        Toast.makeText(fragment.getHostActivity(), R.string.group_edit_change_short_name_error, Toast.LENGTH_SHORT).show();
        int next2 = sequenceStep + 125;
        ChannelPrivacyFragment.sequenceIndex = next2 % 128;
        if (next2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Success handler for clearing the name: it moves on through showContent.
     */
    static void onShortNameRemoved(ChannelPrivacyFragment fragment) {
        int guard = 2 % 2;
        int next = sequenceStep + 47;
        ChannelPrivacyFragment.sequenceIndex = next % 128;
        fragment.showContent();
        int next2 = sequenceStep + 51;
        ChannelPrivacyFragment.sequenceIndex = next2 % 128;
    }

    /**
     * Failure handler for clearing the name: it shows the error toast, long or short depending on
     * counter parity, and stays on this screen.
     */
    static void onShortNameRemoveFailed(ChannelPrivacyFragment fragment) {
        int guard = 2 % 2;
        int next = sequenceIndex + 69;
        ChannelPrivacyFragment.sequenceStep = next % 128;
        if (next % 2 == 0) {
            Toast.makeText(fragment.getHostActivity(), R.string.group_edit_change_short_name_error, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getHostActivity(), R.string.group_edit_change_short_name_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds size characters from decodeTable[offset..offset+size). Each entry is XORed with the
     * position key and with mask. Position 0 always has key 0, so the first character is just the
     * table entry XOR mask. offset+size must not exceed the table length of 16, or the array read
     * throws. Callers intern the result so equal keys share one instance.
     */
    private static String decodeString(int offset, int size, char mask) {
        int guard = 2 % 2;
        try {
            int next = sequenceIndex + 39;
            ChannelPrivacyFragment.sequenceStep = next % 128;
            char[] cs = new char[size];
            int j = 0;
            while (j < size) {
                char value = decodeTable[offset + j];
                // The product overflows long freely; only its low 16 bits matter, because the XOR
                // result is cast to char.
                long key = j * decodeKey;
                cs[j] = (char) (value ^ key ^ mask);
                j++;
            }
            String s = new String(cs);
            int next22 = sequenceIndex + 91;
            ChannelPrivacyFragment.sequenceStep = next22 % 128;
            return s;
        } catch (Exception e) {
            throw e;
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any throwable, checked ones included,
        // propagates from methods without a throws clause. Callers write "throw rethrow(t)" so the
        // compiler sees the statement end the method; no value is ever returned.
        throw (T) thrown;
    }

    /**
     * Returns the superclass hashCode, bypassing any override declared in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
