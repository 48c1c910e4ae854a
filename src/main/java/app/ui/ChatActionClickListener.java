/*
 * Handles a choice in a chat's action dialog by its index. Item 0 gets an instance through
 * ClassLookup reflection and calls its (Context, int) method with the activity and the target id.
 * Item 1 starts the activity built by IntentFactory.createFlaggedItemIntent. Item 2 builds a
 * confirmation AlertDialog whose positive button runs LeaveGroupClickListener. The fragment,
 * message and menu state are captured when the listener is built and are read only when a choice
 * arrives.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

final class ChatActionClickListener implements DialogInterface.OnClickListener {
    private final ChatListFragment fragment;
    private final ChatMessage message;
    /**
     * Supplies type, canLeave and canDelete; only item 2 reads it.
     */
    private final ChatMenuState menuState;

    public ChatActionClickListener(ChatListFragment fragment, ChatMessage message, ChatMenuState menuState) {
        this.fragment = fragment;
        this.message = message;
        this.menuState = menuState;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            ChatListFragment chatFragment = this.fragment;
            ChatMessage chatMessage = this.message;
            ChatMenuState chatMenuState = this.menuState;
            // Any index other than 0, 1 and 2 falls through every branch and does nothing.
            if (i == 0) {
                Object instance;
                try {
                    // Invokes a no-argument static method of the looked-up class, which is why the
                    // receiver is null, to get the instance that item 0 acts on.
                    instance = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
                } catch (Throwable e) {
                    // Method.invoke wraps exceptions from the invoked method in
                    // InvocationTargetException, so the cause is rethrown when there is one.
                    // Lookup errors have no cause and are rethrown as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                android.app.Activity activity = chatFragment.getActivity();
                int targetId = chatMessage.target.id;
                try {
                    // The array is filled by index to match the (Context, int) parameter order of
                    // the overload looked up below.
                    Object[] args = new Object[2];
                    args[1] = targetId;
                    args[0] = activity;
                    ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02ca", Context.class, int.class).invoke(instance, args);
                    return;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else if (i == 1) {
                chatFragment.startActivity(IntentFactory.createFlaggedItemIntent(chatMessage.target.id, chatFragment.getActivity()));
                return;
            } else if (i == 2) {
                // A type of 1 picks the channel strings, and any other value picks the group
                // strings. The same test drives both lookups.
                int titleId = chatMenuState.type == 1 ? R.string.alert_delete_channel_title : R.string.alert_delete_group_title;
                int messageId = chatMenuState.type == 1 ? R.string.alert_leave_channel_message : R.string.alert_leave_group_message;
                android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(chatFragment.getActivity());
                // The title string is used only when canLeave is false and canDelete is true;
                // otherwise the message string is used. Either is formatted with the chat text.
                String formattedString = chatFragment.getString(!chatMenuState.canLeave.getValue().booleanValue() && chatMenuState.canDelete.getValue().booleanValue() ? titleId : messageId, chatMessage.text);
                alertBuilder.setMessage(formattedString);
                int string = R.string.dialog_cancel;
                alertBuilder.setNegativeButton(string, null);
                // The cancel button gets no listener.
                // The confirm label is the leave text when canLeave is set, otherwise the delete
                // text. LeaveGroupClickListener checks the same flag first, so the label and the
                // action agree.
                string = chatMenuState.canLeave.getValue().booleanValue() ? R.string.alert_leave_group_yes : R.string.alert_delete_group_yes;
                LeaveGroupClickListener leaveGroupClickListener = new LeaveGroupClickListener(chatFragment, chatMenuState, chatMessage);
                alertBuilder.setPositiveButton(string, leaveGroupClickListener);
                alertBuilder.show();
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables leave onClick, which declares none, without
            // wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
