/*
 * Shows a one-field editor that prefills an EditText with a single stored value and colours its
 * views from a theme object. newInstance stores a mode and an item position in the argument
 * Bundle, and onCreateView reads them back. Mode 0 shows the current user's display name and mode
 * 4 that user's nick. Mode 1 shows a member's display name and modes 2 and 3 show a group's title
 * or theme, each picked by position. Cancel finishes the host activity, and OK hands this fragment
 * to a SaveClickListener. The keyboard helper is created in onCreateView, used in onResume and
 * onStop, and cleared in onDestroyView.
 */
package app.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Build instances through newInstance: onCreateView reads both values from getArguments(), so a
 * fragment created any other way has no argument Bundle to read.
 */
public final class EditNameFragment extends ProgressFragment {

    // Counters stepped on every call; their parity picks the branches below.
    static int flipCounter = 0;
    /**
     * Every update stores a sum modulo 128 and both start non-negative, so each stays in 0..127;
     * being static, they are shared by all instances and by the static helpers.
     */
    static int flipIndex = 1;

    /**
     * Subtracted from every character in decodeString after the offset is added, so the net shift
     * is offset minus 91; for offset 171 each char moves up by 80.
     */
    private static int charShift = 91;

    /**
     * Chooses what onCreateView loads: 0 and 4 use the current user's entry, 1 uses a member by
     * position, 2 and 3 use a group by position; any other value leaves the field empty.
     */
    int editMode;
    EditText nameEdit;
    /**
     * Used as an index for SparseArray.valueAt, not as a key, so it must lie in 0..size-1 of the
     * array it indexes.
     */
    int itemPosition;
    private KeyboardHelper inputHelper;
    private TextView hintView;

    public EditNameFragment() {
    }

    /**
     * Static accessor for the edit field of the given fragment; the field is null until
     * onCreateView has run for that fragment.
     */
    static EditText getNameEdit(EditNameFragment d) {
        int zero = 2 % 2;
        int step = flipIndex + 19;
        flipCounter = step % 128;
        EditText editText = d.nameEdit;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int endStep = flipCounter + 77;
        flipIndex = endStep % 128;
        if (endStep % 2 == 0) {
            int failed = 84 / 0;
        }
        return editText;
    }

    /**
     * Static accessor returning the position that onCreateView read from the arguments.
     */
    static int getItemPosition(EditNameFragment d) {
        int zero = 2 % 2;
        int step = flipCounter + 85;
        flipIndex = step % 128;
        int branch = step % 2 != 0 ? 'S' : 'R';
        int position = d.itemPosition;
        if (branch != 'S') {
            int failed = 82 / 0;
            return position;
        }
        return position;
    }

    /**
     * Static accessor returning the mode that onCreateView read from the arguments; it is 0 before
     * then.
     */
    static int getEditMode(EditNameFragment d) {
        int zero = 2 % 2;
        int step = flipIndex + 75;
        flipCounter = step % 128;
        int mode = d.editMode;
        int endStep = flipCounter + 65;
        flipIndex = endStep % 128;
        return mode;
    }

    /**
     * Packs both values into a new Bundle and attaches it with setArguments, so they survive
     * fragment re-creation and are read back in onCreateView.
     */
    public static EditNameFragment newInstance(int editMode, int itemPosition) {
        int zero = 2 % 2;
        Bundle bundle = new Bundle();
        // These two key expressions must stay identical to the ones read in onCreateView, or
        // getInt there silently returns 0 for a missing key.
        bundle.putInt(decodeString(false, 171, 10, 3, new char[0]).intern(), editMode);
        bundle.putInt(decodeString(false, 169, 8, 2, new char[0]).intern(), itemPosition);
        EditNameFragment d = new EditNameFragment();
        d.setArguments(bundle);
        int step = flipIndex + 43;
        flipCounter = step % 128;
        if (step % 2 == 0) {
            return d;
        }
        int failed = 83 / 0;
        return d;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        try {
            int zero = 2 % 2;
            // Bundle.getInt returns 0 when the key is absent, which would select mode 0 and
            // position 0.
            this.editMode = getArguments().getInt(decodeString(false, 171, 10, 3, new char[0]).intern());
            this.itemPosition = getArguments().getInt(decodeString(false, 169, 8, 2, new char[0]).intern());
            // A new helper is made for each view and released in onDestroyView, so onResume and
            // onStop only work between those two calls.
            this.inputHelper = new KeyboardHelper(getHostActivity());
            View inflate = layoutInflater.inflate(R.layout.fragment_edit_name, viewGroup, false);
            Object holder;
            try {
                // Each such block invokes a no-argument method through reflection; when the
                // failure has a cause it rethrows that cause, so the exception thrown inside the
                // invoked method reaches the outer catch rather than its reflective wrapper.
                holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The holder returned above is read through a reflected field, cast to ThemeColors,
            // and its dividerColor becomes the root background.
            inflate.setBackgroundColor(((ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(holder)).dividerColor);
            this.nameEdit = (EditText) inflate.findViewById(R.id.nameEdit);
            try {
                holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.nameEdit.setTextColor(((ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(holder)).bubbleInset);
            this.hintView = (TextView) inflate.findViewById(R.id.hint);
            try {
                holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.hintView.setTextColor(((ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(holder)).bubbleElevation);
            // Modes 0 and 4 both edit the signed-in user, so they share the session lookup and
            // differ only in which value and hint text they show.
            if (this.editMode == 0 || this.editMode == 4) {
                try {
                    holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(holder, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session;
                try {
                    session = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(holder, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Here the array is queried by key (the user id), whereas modes 1 to 3 index it by
                // position.
                SparseArray<BlockedUser> channelIndex = session.getMemberRepository();
                try {
                    holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(holder, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session2;
                try {
                    session2 = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(holder, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Relies on the current user's id having an entry; SparseArray.get returns null
                // for a missing key, and the next lines dereference the result.
                BlockedUser user = channelIndex.get(session2.getUserId());
                if (this.editMode == 0) {
                    this.nameEdit.setText(user.displayName.getValue());
                } else {
                    this.nameEdit.setText(user.nick.getValue());
                    // Mode 4 alone changes the hint: the field gets a nickname hint, and the hint
                    // view gets a text whose placeholder is replaced by a value fetched
                    // reflectively.
                    this.nameEdit.setHint(getString(R.string.nickname_edittext_hint));
                    String hint = getString(R.string.nickname_hint);
                    String placeholder = decodeString(true, 197, 9, 9, new char[0]).intern();
                    try {
                        holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    CharSequence replacement;
                    try {
                        replacement = (CharSequence) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(holder, new Object[0]);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // String.replace substitutes every occurrence of the placeholder, and leaves
                    // the text unchanged if the placeholder does not appear.
                    this.hintView.setText(hint.replace(placeholder, replacement));
                    int step = flipCounter + 21;
                    flipIndex = step % 128;
                }
            } else if (this.editMode == 1) {
                int step = flipCounter + 101;
                flipIndex = step % 128;
                try {
                    holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(holder, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session;
                try {
                    session = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(holder, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // valueAt uses itemPosition as an index into the member array; a position from an
                // array whose contents have since changed can point at a different member.
                BlockedUser user = (BlockedUser) session.getMemberRepository().valueAt(this.itemPosition);
                this.nameEdit.setText(user.displayName.getValue());
                if (step % 2 == 0) {
                    ((EditNameFragment) null).superHashCode();
                }
            } else if (this.editMode == 2 || this.editMode == 3) {
                if (this.editMode == 3) {
                    int step = flipIndex + 99;
                    flipCounter = step % 128;
                }
                try {
                    holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session;
                try {
                    session = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(holder, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Both group modes read the same entry by position; mode 2 then shows its title
                // and mode 3 its theme.
                ChatMenuState entry = (ChatMenuState) session.getGroupRepository().valueAt(this.itemPosition);
                if (this.editMode == 2) {
                    this.nameEdit.setText(entry.title.getValue());
                } else {
                    this.nameEdit.setText(entry.theme.getValue());
                }
            }
            // Both dividers take the theme's accentColor, while the edit text, cancel and OK
            // labels use bubbleInset.
            View findViewById = inflate.findViewById(R.id.dividerTop);
            try {
                holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            findViewById.setBackgroundColor(((ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(holder)).accentColor);
            View findViewById2 = inflate.findViewById(R.id.dividerBot);
            try {
                holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            findViewById2.setBackgroundColor(((ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(holder)).accentColor);
            // Cancel just finishes the host activity, so nothing typed is saved.
            inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EditNameFragment.this.getHostActivity().finish();
                }
            });
            TextView cancelView = (TextView) inflate.findViewById(R.id.cancel);
            try {
                holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            cancelView.setTextColor(((ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(holder)).bubbleInset);
            // The listener gets this fragment, so it can read the current mode, position and field
            // through the static accessors above.
            inflate.findViewById(R.id.ok).setOnClickListener(new SaveClickListener(this));
            TextView okView = (TextView) inflate.findViewById(R.id.ok);
            try {
                holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            okView.setTextColor(((ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(holder)).bubbleInset);
            return inflate;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void onResume() {
        int zero = 2 % 2;
        int step = flipIndex + 1;
        flipCounter = step % 128;
        super.onResume();
        // Focus is requested before the helper call so that the edit field is the focused view
        // when the helper runs with true.
        this.nameEdit.requestFocus();
        this.inputHelper.hideKeyboard(this.nameEdit, true);
        int endStep = flipIndex + 61;
        flipCounter = endStep % 128;
        if (endStep % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final void onStop() {
        int zero = 2 % 2;
        int step = flipCounter + 85;
        flipIndex = step % 128;
        super.onStop();
        // The same helper is called with false when the fragment stops, the counterpart of the
        // call made in onResume.
        this.inputHelper.hideKeyboard(this.nameEdit, false);
        int endStep = flipIndex + 121;
        flipCounter = endStep % 128;
    }

    @Override
    public final void onDestroyView() {
        int zero = 2 % 2;
        int step = flipIndex + 49;
        flipCounter = step % 128;
        if ((step % 2 != 0 ? 91 : 67) != 67) {
            super.onDestroyView();
            // Drops the helper with the view; a later onCreateView creates a fresh one before
            // onResume uses it again.
            this.inputHelper = null;
            ((EditNameFragment) null).superHashCode();
        } else {
            super.onDestroyView();
            this.inputHelper = null;
        }
        int endStep = flipIndex + 107;
        flipCounter = endStep % 128;
    }

    /**
     * Builds a string in three steps: each char becomes source[i] + offset - charShift, then the
     * array is rotated left, then it is optionally reversed. Requires source.length >= length and
     * 0 <= rotation <= length.
     */
    private static String decodeString(boolean reverse, int offset, int length, int rotation, char[] source) {
        int zero = 2 % 2;
        int step = flipIndex + 65;
        flipCounter = step % 128;
        char[] decoded = new char[length];
        for (int index = 0; index < length; index++) {
            int loopStep = flipCounter + 55;
            flipIndex = loopStep % 128;
            decoded[index] = (char) (source[index] + offset);
            decoded[index] = (char) (decoded[index] - charShift);
        }
        // Rotate left by the given amount
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            // Example with length 5 and rotation 2: "abcde" has "ab" copied to the end and "cde"
            // copied to the front, giving "cdeab".
            System.arraycopy(copy, 0, decoded, length - rotation, rotation);
            System.arraycopy(copy, rotation, decoded, 0, length - rotation);
        }
        // Reversal runs after rotation, so "cdeab" from the example above would become "baedc".
        if (reverse) {
            int reverseStep = flipIndex + 113;
            flipCounter = reverseStep % 128;
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = decoded[(length - index) - 1];
            }
            int endStep = flipCounter + 117;
            flipIndex = endStep % 128;
            decoded = reversed;
        }
        return new String(decoded);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives access to the superclass hashCode implementation from inside this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
