/*
 * Drives the contextual action bar that appears while chat messages are selected in a
 * MessageListFragment. onCreateActionMode inflates the menu. onPrepareActionMode sets the title to
 * the selection count and shows or hides items by what is selected. onActionItemClicked reads the
 * owner's state.selectedItems map and deletes (after a confirmation dialog), copies to the
 * clipboard, likes or unlikes, quotes into the parent fragment, or forwards through ShareActivity.
 * onDestroyActionMode clears the owner's actionMode reference and its selection, so the fragment
 * and this callback share that state.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.talnovex.android.sdk.controllers.share.ShareActivity;

import java.io.IOException;

import androidx.appcompat.view.ActionMode;

/**
 * Holds the fragment whose selection it acts on, plus a flag fixed when the long press started the
 * mode.
 */
final class MessageActionCallback implements ActionMode.Callback {
    private static char[] keyChars = new char[0];
    private static long keyLong = -4429122411253005423L;
    static int counter = 0;
    static int otherCounter = 1;
    /**
     * When true, the like item sends a LikeRequest; when false, it sends an UnlikeRequest.
     */
    private boolean forceLike;
    /**
     * Source of the selection map, activity and model; its actionMode field is reset to null when
     * this mode is destroyed.
     */
    MessageListFragment owner;

    MessageActionCallback(MessageListFragment messageListFragment, boolean z) {
        this.owner = messageListFragment;
        this.forceLike = z;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        int i = 2 % 2;
        int i2 = counter + 53;
        otherCounter = i2 % 128;
        boolean z = true;
        if (i2 % 2 == 0) {
            // Both branches inflate the same messages_context menu.
            this.owner.getActivity().getMenuInflater().inflate(R.menu.messages_context, menu);
            z = false;
        } else {
            this.owner.getActivity().getMenuInflater().inflate(R.menu.messages_context, menu);
        }
        return z;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        int i = 2 % 2;
        // Snapshot of the selection, in the order the map's values() yields.
        ChatItem[] chatItemArr = (ChatItem[]) this.owner.state.selectedItems.values().toArray(new ChatItem[this.owner.state.selectedItems.size()]);
        // For example, three selected items give the title "3"; an empty selection leaves the
        // previous title in place.
        if (chatItemArr.length > 0) {
            actionMode.setTitle(new StringBuilder().append(chatItemArr.length).toString());
        }
        // Stays true only if every selected item holds a TextNode; an empty selection also leaves
        // it true.
        boolean z = true;
        for (ChatItem chatItem : chatItemArr) {
            if (!(chatItem.content instanceof TextNode)) {
                z = false;
                break;
            }
            int i2 = otherCounter + 35;
            counter = i2 % 128;
        }
        // Copy and quote need an all-text selection, because both read TextNode.text.
        menu.findItem(R.id.copy).setVisible(z);
        menu.findItem(R.id.quote).setVisible(z);
        MenuItem findItem = menu.findItem(R.id.forward);
        // With exactly one item selected, forward stays visible for any content type. For other
        // counts it follows the all-text flag: one image shows it, but a text plus an image hides
        // it.
        boolean z2 = true;
        if (chatItemArr.length != 1) {
            int i4 = otherCounter + 55;
            counter = i4 % 128;
            if (i4 % 2 != 0) {
                int i5 = 83 / 0;
            }
            z2 = z;
        }
        findItem.setVisible(z2);
        // Like acts on a single message, so it shows only for a selection of one.
        menu.findItem(R.id.like).setVisible(chatItemArr.length == 1);
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        int i = 2 % 2;
        if (menuItem.getItemId() == R.id.delete) {
            int i2 = otherCounter + 81;
            counter = i2 % 128;
            // Collects the ids of the selected messages for the confirmation text and the
            // deletion.
            ChatItem[] chatItemArr = (ChatItem[]) this.owner.state.selectedItems.values().toArray(new ChatItem[this.owner.state.selectedItems.size()]);
            long[] jArr = new long[chatItemArr.length];
            for (int i3 = 0; i3 < jArr.length; i3++) {
                jArr[i3] = chatItemArr[i3].id;
                int i4 = counter + 79;
                otherCounter = i4 % 128;
            }
            // The placeholder token in the alert text is replaced by the count, so four messages
            // put "4" there. The positive button hands the ids and this action mode to
            // ActionConfirmListener. Cancel, or a tap outside the dialog, only dismisses it.
            new AlertDialog.Builder(this.owner.getActivity()).setMessage(this.owner.getString(R.string.alert_delete_messages_text).replace(decodeString(0, 3, '\u5047').intern(), new StringBuilder().append(jArr.length).toString())).setPositiveButton(R.string.alert_delete_messages_yes, new ActionConfirmListener(this, jArr, actionMode)).setNegativeButton(R.string.dialog_cancel, null).show().setCanceledOnTouchOutside(true);
            return true;
        }
        if (menuItem.getItemId() == R.id.copy) {
            int i6 = otherCounter + 13;
            counter = i6 % 128;
            // The session comes from two chained reflective calls: the first result becomes the
            // target of the second.
            AccountSession session = (AccountSession) invokeResolved(invokeResolved(null));
            // The contact-name formatter turns all selected items into one text, which is then
            // placed on the clipboard as plain text.
            String format = session.getContactNames().format((ChatItem[]) this.owner.state.selectedItems.values().toArray(new ChatItem[this.owner.state.selectedItems.size()]));
            ((ClipboardManager) this.owner.getActivity().getSystemService(decodeString(3, 9, '\0').intern())).setPrimaryClip(ClipData.newPlainText(decodeString(12, 8, '\0').intern(), format));
            // 0 is Toast.LENGTH_SHORT. finish() then triggers onDestroyActionMode, which clears
            // the selection.
            Toast.makeText(this.owner.getActivity(), R.string.toast_messages_copied, 0).show();
            actionMode.finish();
            return true;
        }
        if (menuItem.getItemId() == R.id.like) {
            // Uses only the first item; onPrepareActionMode shows like only when one item is
            // selected.
            ChatItem chatItem4 = ((ChatItem[]) this.owner.state.selectedItems.values().toArray(new ChatItem[this.owner.state.selectedItems.size()]))[0];
            if (this.forceLike) {
                AccountSession session = (AccountSession) invokeResolved(invokeResolved(null));
                // Results and errors of the request are dropped by the empty callbacks.
                new LikeRequest(session, this.owner.getModel(), chatItem4.id, decodeString(20, 1, '\uaa5a').intern()).execute(new ApiRequest.ResultCallback() {
                    @Override
                    public final void onResult(Object obj) {
                    }

                    @Override
                    public final void onError(Exception exception) {
                    }
                });
            } else {
                AccountSession session = (AccountSession) invokeResolved(invokeResolved(null));
                new UnlikeRequest(session, this.owner.getModel(), chatItem4.id, decodeString(20, 1, '\uaa5a').intern()).execute(new ApiRequest.ResultCallback() {
                    @Override
                    public final void onResult(Object obj) {
                    }

                    @Override
                    public final void onError(Exception exception) {
                    }
                });
            }
            actionMode.finish();
            return true;
        }
        if (menuItem.getItemId() == R.id.quote) {
            // Builds the quote as nick or name, separator, text and terminator for each text
            // message; other items are skipped.
            String str2 = "";
            for (ChatItem chatItem3 : (ChatItem[]) this.owner.state.selectedItems.values().toArray(new ChatItem[this.owner.state.selectedItems.size()])) {
                if (chatItem3.content instanceof TextNode) {
                    int i11 = otherCounter + 121;
                    counter = i11 % 128;
                    invokeResolved(invokeResolved(null));
                    AccountSession session = (AccountSession) invokeResolved(invokeResolved(null));
                    BlockedUser member = (BlockedUser) session.getMemberRepository().get(chatItem3.senderId);
                    String nick = member.nick.getValue();
                    // A non-empty nick gets a one-character prefix; otherwise the member's display
                    // name is used.
                    if (nick != null && !nick.isEmpty()) {
                        nick = new StringBuilder().append(decodeString(21, 1, '\0').intern()).append(nick).toString();
                    } else {
                        nick = member.displayName.getValue();
                    }
                    String str3 = ((TextNode) chatItem3.content).text;
                    str2 = new StringBuilder().append(str2).append(nick).append(decodeString(22, 2, '\0').intern()).append(str3).append(decodeString(24, 1, '\u2ecd').intern()).toString();
                }
            }
            // The quote reaches the parent through setTitle only if the parent implements
            // ChatStatusListener; otherwise it is discarded.
            Object host = this.owner.getParentFragment();
            if (host instanceof ChatStatusListener) {
                ((ChatStatusListener) host).setTitle(str2);
            }
            actionMode.finish();
            return true;
        }
        if (menuItem.getItemId() == R.id.forward) {
            Intent intent = new Intent(this.owner.getActivity(), ShareActivity.class);
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
            intent.addFlags(67108864);
            // For any count other than one, two strings are built: str puts a separator between
            // entries and a terminator after the last, and str1 puts a terminator after every
            // entry.
            if (((ChatItem[]) this.owner.state.selectedItems.values().toArray(new ChatItem[this.owner.state.selectedItems.size()])).length != 1) {
                String str = "";
                String str1 = "";
                int i7 = 0;
                for (ChatItem chatItem : (ChatItem[]) this.owner.state.selectedItems.values().toArray(new ChatItem[this.owner.state.selectedItems.size()])) {
                    if (chatItem.content instanceof TextNode) {
                        invokeResolved(invokeResolved(null));
                        AccountSession session = (AccountSession) invokeResolved(invokeResolved(null));
                        BlockedUser member = (BlockedUser) session.getMemberRepository().get(chatItem.senderId);
                        String nick = member.nick.getValue();
                        String name;
                        if (nick != null && !nick.isEmpty()) {
                            int i8 = otherCounter + 57;
                            counter = i8 % 128;
                            if (i8 % 2 != 0) {
                                name = decodeString(35, 1, '\0').intern().concat(nick);
                            } else {
                                name = decodeString(21, 1, '\0').intern().concat(nick);
                            }
                        } else {
                            name = member.displayName.getValue();
                        }
                        String text = ((TextNode) chatItem.content).text;
                        String line = str.concat(name).concat(decodeString(22, 2, '\0').intern()).concat(text);
                        str1 = str1.concat(name).concat(decodeString(22, 2, '\0').intern()).concat(text).concat(decodeString(24, 1, '\u2ecd').intern());
                        // i7 counts the text entries added so far. The entry whose position equals
                        // the selection size minus one gets the terminator, and the others get the
                        // separator. With two text items, the first ends with the separator and
                        // the second with the terminator.
                        if (i7++ != this.owner.state.selectedItems.size() - 1) {
                            str = new StringBuilder().append(line).append(decodeString(68, 2, '\0').intern()).toString();
                        } else {
                            str = new StringBuilder().append(line).append(decodeString(24, 1, '\u2ecd').intern()).toString();
                        }
                    }
                }
                // Both joined forms are passed to ShareActivity as extras.
                intent.putExtra(decodeString(25, 12, '\u2bc2').intern(), str);
                intent.putExtra(decodeString(37, 16, '\ua3cf').intern(), str1);
            } else {
                // A single text message puts the same formatted line into both extras. Other
                // content, except a ServiceEvent, is passed in encoded form. A ServiceEvent adds
                // no extra at all.
                ChatItem chatItem2 = ((ChatItem[]) this.owner.state.selectedItems.values().toArray(new ChatItem[this.owner.state.selectedItems.size()]))[0];
                if (chatItem2.content instanceof TextNode) {
                    invokeResolved(invokeResolved(null));
                    AccountSession session = (AccountSession) invokeResolved(invokeResolved(null));
                    BlockedUser member = (BlockedUser) session.getMemberRepository().get(chatItem2.senderId);
                    String nick = member.nick.getValue();
                    String format4;
                    if (nick != null && !nick.isEmpty()) {
                        format4 = decodeString(21, 1, '\0').intern().concat(nick);
                    } else {
                        format4 = member.displayName.getValue();
                    }
                    format4 = format4.concat(decodeString(22, 2, '\0').intern()).concat(((TextNode) chatItem2.content).text).concat(decodeString(24, 1, '\u2ecd').intern());
                    intent.putExtra(decodeString(25, 12, '\u2bc2').intern(), format4);
                    intent.putExtra(decodeString(37, 16, '\ua3cf').intern(), format4);
                } else if (!(chatItem2.content instanceof ServiceEvent)) {
                    int i9 = counter + 119;
                    otherCounter = i9 % 128;
                    if (i9 % 2 == 0) {
                        try {
                            intent.putExtra(decodeString(12, 23, '\ue65e').intern(), chatItem2.content.encode());
                        } catch (IOException e) {
                            // A failed encode is logged under the fragment's class tag, and the
                            // share still starts without that extra.
                            Logger.error(MessageListFragment.getClassTag(), e);
                        }
                    } else {
                        try {
                            intent.putExtra(decodeString(53, 15, '\ue65e').intern(), chatItem2.content.encode());
                        } catch (IOException e2) {
                            Logger.error(MessageListFragment.getClassTag(), e2);
                        }
                    }
                }
            }
            // The mode is finished before ShareActivity starts, and then the hosting activity is
            // finished, so the user leaves this chat screen.
            actionMode.finish();
            this.owner.startActivity(intent);
            this.owner.getActivity().finish();
            return true;
        }
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        int i = 2 % 2;
        int i2 = counter + 107;
        otherCounter = i2 % 128;
        this.owner.actionMode = null;
        this.owner.state.selectedItems.clear();
        this.owner.state.notifyDataSetChanged();
        int i3 = otherCounter + 97;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            ((MessageActionCallback) null).hashCode();
        }
    }

    /**
     * Static, so it takes the callback explicitly. It deletes the given ids through the session
     * against the owner's model, then closes the action mode.
     */
    static void deleteMessages(MessageActionCallback callback, long[] jArr, ActionMode actionMode) {
        AccountSession session = (AccountSession) invokeResolved(invokeResolved(null));
        session.deleteMessages(callback.owner.model, jArr);
        actionMode.finish();
    }

    // Decodes a string from the key table by XOR with the position-scaled key and the given char.
    private static String decodeString(int i, int i1, char c) {
        int i2 = 2 % 2;
        int i3 = counter + 23;
        otherCounter = i3 % 128;
        // Reads i1 entries of keyChars starting at index i, so the table must hold at least i + i1
        // chars. The position-scaled key is truncated to a char.
        char[] cArr = new char[i1];
        for (int i4 = 0; i4 < i1; i4++) {
            cArr[i4] = (char) ((int) (keyChars[i + i4] ^ (((long) i4) * keyLong) ^ c));
            int i5 = counter + 87;
            otherCounter = i5 % 128;
        }
        return new String(cArr);
    }

    // Calls the reflectively resolved no-argument method on the target, rethrowing the cause of a failed call.
    private static Object invokeResolved(Object target) {
        try {
            // The reflective method is looked up by name with no parameter types. A null target
            // only works for a static method.
            return ((Class<?>) ClassLookup.get(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(target, (Object[]) null);
        } catch (Throwable e) {
            // Method.invoke wraps a thrown exception in InvocationTargetException; unwrapping the
            // cause hands callers the original exception.
            Throwable cause = e.getCause();
            // rethrow always throws, so the throw keyword here only satisfies the compiler.
            // Checked exceptions pass through undeclared.
            throw rethrow(cause != null ? cause : e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so any Throwable is thrown unchanged.
        throw (T) thrown;
    }
}
