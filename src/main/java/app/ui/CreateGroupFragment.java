/*
 * Collects a name and an optional avatar for a new group or channel, the choice coming from a
 * boolean argument that onCreate reads into channelMode. onCreateView builds the form and wires
 * the static helpers through small listener classes, and both the Next menu item and the keyboard
 * Next action reach submitName. For a group, submitName hands the trimmed title and groupId to
 * GroupParticipantsFragment. For a channel it calls createChannel, and on success
 * ShowResultCallback opens ChannelPrivacyFragment. The avatar path runs from pickAvatar to
 * onActivityResult, which sets or clears groupId and the avatar view.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public final class CreateGroupFragment extends BaseFragment {
    // Control-flow counters; some branches that depend on them deliberately fail.
    static int stepIndex = 0;
    /**
     * Every update takes a non-negative sum modulo 128, so both counters stay within 0 to 127;
     * being static, they are shared by all instances.
     */
    static int nextStepIndex = 1;
    /**
     * Source characters that decodeString slices by offset and length.
     */
    private static char[] encodedChars = {};
    /**
     * Holds the value returned by the photo picker; onActivityResult sets it or clears it to null,
     * and pickAvatar and submitName read it.
     */
    String groupId;
    private EditText groupTitleInput;
    /**
     * Set in onCreate from the arguments; it selects the channel or group title, the hints and the
     * submit path.
     */
    private boolean channelMode;
    private FileImageView avatarView;
    /**
     * Created in onCreateView, which the lifecycle runs before onResume and onPause use it.
     */
    private KeyboardHelper keyboardHelper;

    /**
     * Declaring an options menu makes onCreateOptionsMenu run, which adds the Next item.
     */
    public CreateGroupFragment() {
        enabled = true;
        setHasOptionsMenu(true);
        setHasMenu(true);
    }

    /**
     * Stores the channel flag in an argument bundle; onCreate reads the flag back through
     * getArguments, so it relies on arguments being set as this constructor does.
     */
    public CreateGroupFragment(boolean channel) {
        this();
        Bundle bundle = new Bundle();
        bundle.putBoolean(decodeString(true, new int[]{}, new byte[]{}).intern(), channel);
        setArguments(bundle);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Both branches call super.onCreate and read channelMode from the arguments; the counter's
        // parity picks which one runs, and a channel sets its title and returns early.
        int step = nextStepIndex + 119;
        stepIndex = step % 128;
        if (step % 2 != 0) {
            super.onCreate(bundle);
            channelMode = getArguments().getBoolean(decodeString(false, new int[]{}, new byte[]{}).intern());
            if (channelMode) {
                setTitle(R.string.create_channel_title);
                return;
            }
        } else {
            super.onCreate(bundle);
            channelMode = getArguments().getBoolean(decodeString(true, new int[]{}, new byte[]{}).intern());
            if (channelMode) {
                setTitle(R.string.create_channel_title);
                return;
            }
        }
        setTitle(R.string.create_group_title);
        int next = stepIndex + 123;
        nextStepIndex = next % 128;
        if (next % 2 == 0) {
            int trap = 39 / 0;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Checked exceptions from the reflective themeColors lookups are rethrown unchecked
        // through sneakyThrow.
        try {
            keyboardHelper = new KeyboardHelper(getActivity());
            View view = inflater.inflate(R.layout.fragment_create_group_name, group, false);
            view.setBackgroundColor(themeColors().backgroundColor);
            TextView hintView = (TextView) view.findViewById(R.id.create_group_hint);
            hintView.setTextColor(themeColors().secondaryTextColor);
            // The hint text and the title field's hint follow channelMode, which onCreate has
            // already set.
            if (!channelMode) {
                hintView.setText(R.string.create_group_hint);
            } else {
                hintView.setText(R.string.create_channel_hint);
                int step = stepIndex + 87;
                nextStepIndex = step % 128;
            }
            groupTitleInput = (EditText) view.findViewById(R.id.groupTitle);
            groupTitleInput.setOnEditorActionListener(new GroupEditorActionListener(this));
            if (channelMode) {
                int step = nextStepIndex + 11;
                stepIndex = step % 128;
                groupTitleInput.setHint(R.string.create_channel_name_hint);
                if (step % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            } else {
                groupTitleInput.setHint(R.string.create_group_name_hint);
                int step = stepIndex + 109;
                nextStepIndex = step % 128;
            }
            groupTitleInput.setTextColor(themeColors().textColor);
            groupTitleInput.setHintTextColor(themeColors().inputHint);
            avatarView = (FileImageView) view.findViewById(R.id.avatar);
            // The view starts from a placeholder and Uri.EMPTY; a picked file is loaded later
            // through loadFile in onActivityResult.
            avatarView.setPlaceholder(DisplayMetricsHelper.dpToPx(96.0F), 24.0F);
            avatarView.getHierarchy().setPlaceholderImage(R.drawable.circle_placeholder);
            avatarView.setImageURI(Uri.EMPTY);
            view.findViewById(R.id.pickAvatar).setOnClickListener(new PickAvatarClickListener(this));
            return view;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onResume() {
        int step = nextStepIndex + 87;
        stepIndex = step % 128;
        super.onResume();
        groupTitleInput.requestFocus();
        keyboardHelper.hideKeyboard(groupTitleInput, true);
        int next = stepIndex + 77;
        nextStepIndex = next % 128;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        int step = stepIndex + 1;
        nextStepIndex = step % 128;
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the Next menu item, whose id onOptionsItemSelected matches.
        inflater.inflate(R.menu.next, menu);
        int next = stepIndex + 111;
        nextStepIndex = next % 128;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Selecting Next always consumes the event, whether or not submitName acts; other items go
        // to the superclass.
        if (item.getItemId() == R.id.next) {
            int step = nextStepIndex + 91;
            stepIndex = step % 128;
            submitName();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        int step = nextStepIndex + 93;
        stepIndex = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return handled;
    }

    /**
     * Does nothing when the trimmed title is empty, as with three spaces, which trim to length 0;
     * the text is read and trimmed again at each use.
     */
    final void submitName() {
        try {
            int step = nextStepIndex + 121;
            stepIndex = step % 128;
            boolean hasName;
            if (step % 2 != 0) {
                int length = groupTitleInput.getText().toString().trim().length();
                ((CreateGroupFragment) null).superHashCode();
                hasName = length > 0;
            } else {
                hasName = groupTitleInput.getText().toString().trim().length() > 0;
            }
            if (hasName) {
                // A channel is created through the AccountSession reached by calling the
                // reflective accessor twice, first with null and then on its result;
                // ShowResultCallback receives the success result, and runWithProgress is given the
                // common progress string.
                if (channelMode) {
                    Object instance = invokeAccessor(null);
                    AccountSession service = (AccountSession) invokeAccessor(instance);
                    runWithProgress(service.createChannel(groupTitleInput.getText().toString().trim(), groupId)
                            .onSuccess(new ShowResultCallback(this)), R.string.progress_common);
                    return;
                }
                // A group continues to GroupParticipantsFragment, which replaces whatever is in
                // content_frame and receives the title and groupId.
                FragmentHostActivity host = (FragmentHostActivity) getActivity();
                GroupParticipantsFragment membersFragment =
                        GroupParticipantsFragment.newInstance(groupTitleInput.getText().toString().trim(), groupId);
                FragmentTransaction transaction = host.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, membersFragment);
                transaction.commit();
            }
            int next = nextStepIndex + 5;
            stepIndex = next % 128;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1, which pickAvatar uses, and resultCode -1, the Android RESULT_OK
        // value, are handled; anything else returns at once.
        if (requestCode != 1) {
            return;
        }
        int step = stepIndex + 65;
        nextStepIndex = step % 128;
        if (resultCode != -1) {
            return;
        }
        int next = stepIndex + 35;
        nextStepIndex = next % 128;
        // The action extra defaults to 1 when absent; 0 removes the avatar, 1 loads a picked file,
        // and any other value does nothing.
        int action = intent.getIntExtra(decodeString(true, new int[]{}, new byte[]{}).intern(), 1);
        if (action == 0) {
            // Avatar removed
            int removeStep = stepIndex + 103;
            nextStepIndex = removeStep % 128;
            groupId = null;
            FileImageView avatar = avatarView;
            // A pending load request is called with subscribe() and dropped, then boundKey is
            // reset and the empty image is shown.
            if (avatar.loadingRequest != null) {
                int cancelStep = stepIndex + 105;
                nextStepIndex = cancelStep % 128;
                avatar.loadingRequest.subscribe();
                avatar.loadingRequest = null;
                if (cancelStep % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
            }
            avatar.boundKey = 0L;
            avatar.setImageURI(Uri.EMPTY);
            return;
        }
        if (action == 1) {
            int pickStep = nextStepIndex + 79;
            stepIndex = pickStep % 128;
            // The picked value is kept in groupId, so a later pickAvatar reports an avatar and
            // submitName passes it on.
            groupId = intent.getStringExtra(decodeString(true, new int[]{}, new byte[]{}).intern());
            avatarView.loadFile(groupId);
        }
    }

    @Override
    public final void onPause() {
        // Hides the keyboard on every pause; the counter's parity picks the boolean passed to
        // hideKeyboard.
        int step = nextStepIndex + 97;
        stepIndex = step % 128;
        if (step % 2 != 0) {
            super.onPause();
            keyboardHelper.hideKeyboard(groupTitleInput, true);
        } else {
            super.onPause();
            keyboardHelper.hideKeyboard(groupTitleInput, false);
        }
    }

    /**
     * Only IME_ACTION_NEXT submits and returns true; other action ids return false, so the
     * TextView applies its default handling.
     */
    static boolean handleEditorAction(CreateGroupFragment fragment, int actionId) {
        int step = nextStepIndex + 51;
        stepIndex = step % 128;
        if (actionId != EditorInfo.IME_ACTION_NEXT) {
            return false;
        }
        int next = nextStepIndex + 101;
        stepIndex = next % 128;
        fragment.submitName();
        return true;
    }

    /**
     * Tells the picker whether an avatar is already set, judged by whether groupId is non-null;
     * request code 1 must match the check in onActivityResult.
     */
    static void pickAvatar(CreateGroupFragment fragment) {
        int step = stepIndex + 39;
        nextStepIndex = step % 128;
        boolean hasAvatar;
        if (fragment.groupId != null) {
            hasAvatar = true;
        } else {
            hasAvatar = false;
            int next = stepIndex + 45;
            nextStepIndex = next % 128;
        }
        fragment.startActivityForResult(Navigator.photoPickerIntent(hasAvatar, fragment.getActivity()), 1);
    }

    /**
     * channelId comes from the createChannel result and is unboxed, so it must be non-null; the
     * privacy screen replaces content_frame, with true as its second argument.
     */
    static void showChannelPrivacy(CreateGroupFragment fragment, Integer channelId) {
        int step = stepIndex + 121;
        nextStepIndex = step % 128;
        FragmentHostActivity host = (FragmentHostActivity) fragment.getActivity();
        ChannelPrivacyFragment privacyFragment = ChannelPrivacyFragment.newInstance(channelId.intValue(), true);
        FragmentTransaction transaction = host.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, privacyFragment);
        transaction.commit();
        int next = stepIndex + 29;
        nextStepIndex = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Calls the looked-up class's accessor reflectively, unwrapping the invocation cause.
    private static Object invokeAccessor(Object target) throws Throwable {
        // The class comes from ClassRegistry.lookup and its method is found with no parameter
        // types, so a null target works only for a static method. Reflection wraps failures of the
        // called method, so the cause is rethrown when there is one, and otherwise the reflection
        // error itself.
        try {
            return ((Class<?>) ClassRegistry.lookup(4, 0, '\u7425'))
                    .getMethod("", (Class<?>[]) null).invoke(target, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    /**
     * Each call repeats the reflective lookups: it gets the accessor's instance, then reads a
     * field of the same looked-up class from it and casts that to ThemeColors.
     */
    private static ThemeColors themeColors() throws Throwable {
        Object instance = invokeAccessor(null);
        return (ThemeColors) ((Class<?>) ClassRegistry.lookup(4, 0, '\u7425')).getField("").get(instance);
    }

    /**
     * Rebuilds a string from encodedChars in up to four passes: unpack, rotate, reverse and shift.
     * params holds the offset, length, shift and rotation, and at index 4 a multiplier for the
     * shift pass.
     */
    private static String decodeString(boolean reverse, int[] params, byte[] flags) {
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] chars = new char[length];
        System.arraycopy(encodedChars, offset, chars, 0, length);
        // Each unpacked char is twice the stored char, plus one when its flag is 1, minus the
        // previous unpacked char; stored 3 and 5 with flags 1 and 0 give 7, then 10 - 7 = 3.
        if (flags != null) {
            char[] unpacked = new char[length];
            char previous = '\0';
            int step = stepIndex + 117;
            nextStepIndex = step % 128;
            for (int i = 0; i < length; i++) {
                int loopStep = stepIndex + 15;
                nextStepIndex = loopStep % 128;
                if (flags[i] == 1) {
                    unpacked[i] = (char) ((chars[i] << 1) + 1 - previous);
                } else {
                    unpacked[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = unpacked[i];
            }
            chars = unpacked;
        }
        // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes cdeab.
        if (rotation > 0) {
            int step = stepIndex + 87;
            nextStepIndex = step % 128;
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }
        // For each char the counter's parity picks the step: an even value subtracts params[2] and
        // moves to the next char, an odd one multiplies by params[4] and skips ahead 123 places.
        if (shift > 0) {
            int i = 0;
            while (i < length) {
                int loopStep = nextStepIndex + 41;
                stepIndex = loopStep % 128;
                if (loopStep % 2 != 0) {
                    chars[i] *= params[4];
                    i += 123;
                    continue;
                }
                chars[i] -= params[2];
                i++;
            }
        }
        return new String(chars);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
