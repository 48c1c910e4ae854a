/*
 * A chat message list that manages multi-selection with an action mode and reports scroll position
 * and hover to a parent fragment. A long press starts a MessageActionCallback mode or toggles an
 * item's selection. A plain click toggles selection while the mode is active. Emptying the
 * selection finishes the mode and nulls the actionMode field, which the callback also resets on
 * destroy. Outside the mode, a click on the user's own text message is handed to a parent
 * implementing ChatStatusListener.
 */
package app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

public class MessageListFragment extends ChatFragment2 {
    /**
     * Set in the static initializer to the class's full name; getClassTag returns it for logging.
     */
    static final String className;
    /**
     * Set when a long press starts a mode; nulled when the selection empties or the mode is
     * destroyed.
     */
    ActionMode actionMode;

    /**
     * The avatar request is serialized with toBytes into the arguments bundle, which Android keeps
     * across fragment recreation.
     */
    public static MessageListFragment create(AvatarRequest avatarRequest) {
        MessageListFragment messageListFragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putByteArray(decodeString(127, new byte[0], null, null).intern(), avatarRequest.toBytes());
        messageListFragment.setArguments(bundle);
        return messageListFragment;
    }

    @Override
    public final void onPositionChanged(int i) {
        // Forwarded as setLevel only if the parent implements ChatStatusListener; otherwise the
        // position is ignored.
        Object host = getParentFragment();
        if (host instanceof ChatStatusListener) {
            ((ChatStatusListener) host).setLevel(i);
        }
    }

    @Override
    public final void onPositionHover(int i) {
        Object host = getParentFragment();
        if (host instanceof ChatStatusListener) {
            ((ChatStatusListener) host).setIndex(i);
        }
    }

    @Override
    public final boolean onMessageClick(ChatItem chatItem) {
        if (this.actionMode != null) {
            if (!this.state.selectedItems.containsKey(chatItem.id)) {
                this.state.setSelected(chatItem, true);
                this.actionMode.invalidate();
            } else {
                this.state.setSelected(chatItem, false);
                // Removing the last selected item ends the mode. Otherwise invalidate re-runs
                // onPrepareActionMode to update the title and menu.
                if (this.state.selectedItems.size() == 0) {
                    this.actionMode.finish();
                    this.actionMode = null;
                } else {
                    this.actionMode.invalidate();
                }
            }
            return true;
        } else if (!(chatItem.content instanceof TextNode)) {
            return false;
        } else {
            int userId = chatItem.senderId;
            invokeResolved(invokeResolved(null));
            AccountSession session = (AccountSession) invokeResolved(invokeResolved(null));
            if (userId == session.getUserId()) {
                Object host = getParentFragment();
                if (host instanceof ChatStatusListener) {
                    ((ChatStatusListener) host).onEvent(chatItem.id, ((TextNode) chatItem.content).text);
                }
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onMessageLongClick(ChatItem chatItem, boolean z) {
        if (this.actionMode == null) {
            this.state.selectedItems.clear();
            this.state.notifyDataSetChanged();
            this.state.setSelected(chatItem, true);
            // The cast requires the host activity to be an AppCompatActivity. Starting the mode
            // calls onCreateActionMode on the new callback.
            this.actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new MessageActionCallback(this, z));
            return true;
        } else if (this.state.selectedItems.containsKey(chatItem.id)) {
            this.state.setSelected(chatItem, false);
            if (this.state.selectedItems.size() == 0) {
                this.actionMode.finish();
                this.actionMode = null;
            } else {
                this.actionMode.invalidate();
            }
            return true;
        } else {
            this.state.setSelected(chatItem, true);
            this.actionMode.invalidate();
            return true;
        }
    }
    static int callCounter = 0;
    static int slot = 1;
    private static char[] keyChars;
    /**
     * Subtracted from each char read from keyChars when decoding.
     */
    private static int keySeed;
    private static boolean useAltKey;
    private static boolean useReverse;

    static {
        useAltKey = true;
        keySeed = 283;
        useReverse = true;
        keyChars = new char[0];
        className = MessageListFragment.class.getName();
        int i = callCounter + 71;
        slot = i % 128;
        if (i % 2 == 0) {
            ((MessageListFragment) null).hashCode();
        }
    }

    /**
     * Static helper that resets the field and returns null, so a caller can use it in an
     * assignment.
     */
    static ActionMode clearActionMode(MessageListFragment messageListFragment) {
        messageListFragment.actionMode = null;
        return null;
    }

    /**
     * Returns className whichever branch the counter takes.
     */
    static String getClassTag() {
        int i = 2 % 2;
        int i2 = slot + 27;
        callCounter = i2 % 128;
        if (i2 % 2 != 0) {
        }
        String str = className;
        int i3 = callCounter + 27;
        slot = i3 % 128;
        if (i3 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return str;
    }

    // Decodes a string from the key table, reading the given array back to front.
    private static String decodeString(int i, byte[] bArr, int[] iArr, char[] cArr) {
        int i2 = 2 % 2;
        char[] cArr2 = keyChars;
        int i3 = keySeed;
        // Each output char is keyChars[b + i] - keySeed, with bytes taken back to front. For bytes
        // {2, 5} and i = 10, it reads keyChars[15] and then keyChars[12], and subtracts 283 from
        // each.
        if (useAltKey) {
            int length = bArr.length;
            char[] cArr3 = new char[length];
            for (int i4 = 0; i4 < length; i4++) {
                cArr3[i4] = (char) (cArr2[bArr[(length - 1) - i4] + i] - i3);
            }
            return new String(cArr3);
        } else if (useReverse) {
            int length2 = cArr.length;
            char[] cArr4 = new char[length2];
            for (int i5 = 0; i5 < length2; i5++) {
                cArr4[i5] = (char) (cArr2[cArr[(length2 - 1) - i5] - i] - i3);
            }
            return new String(cArr4);
        } else {
            int length3 = iArr.length;
            char[] cArr5 = new char[length3];
            int i6 = 0;
            while (i6 < length3) {
                int i7 = callCounter + 61;
                slot = i7 % 128;
                if (!(i7 % 2 == 0)) {
                    cArr5[i6] = (char) (cArr2[iArr[(length3 - 1) - i6] - i] - i3);
                    i6++;
                } else {
                    cArr5[i6] = (char) (cArr2[iArr[(length3 - 1) >> i6] - i] >>> i3);
                    i6 += 64;
                }
            }
            String str = new String(cArr5);
            int i8 = callCounter + 89;
            slot = i8 % 128;
            if (i8 % 2 == 0) {
                ((MessageListFragment) null).hashCode();
            }
            return str;
        }
    }

    // Calls the reflectively resolved no-argument method on the target, rethrowing the cause of a failed call.
    private static Object invokeResolved(Object target) {
        try {
            // Same reflective call as in MessageActionCallback: the first call's result can be the
            // target of a second.
            return ((Class<?>) ClassLookup.get(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(target, (Object[]) null);
        } catch (Throwable e) {
            // Unwraps InvocationTargetException so callers see the original exception.
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
