/*
 * Runs the positive button of the leave or delete dialog that ChatActionClickListener builds. Each
 * branch gets the AccountSession through two reflective calls, then starts its request with
 * showProgress. The leave and delete branches send leaveChat or deleteChat for the target id and
 * attach a failure toast. The last branch runs a RemoteTask on the target with RemoveChatCallback.
 * The flags are read when the button is pressed, not when the dialog was built.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Runs the confirmed action. canLeave leaves the group, canDelete deletes the chat, and neither
 * runs a RemoteTask on the target.
 */
final class LeaveGroupClickListener implements DialogInterface.OnClickListener {
    private final ChatListFragment fragment;
    private final ChatMenuState menuState;
    private final ChatMessage message;

    public LeaveGroupClickListener(ChatListFragment fragment, ChatMenuState menuState, ChatMessage message) {
        this.fragment = fragment;
        this.menuState = menuState;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            ChatListFragment chatFragment = this.fragment;
            ChatMenuState chatMenuState = this.menuState;
            ChatMessage chatMessage = this.message;
            // canLeave is checked first, so a chat with both flags set is left, not deleted. A
            // null flag value throws NullPointerException on unboxing.
            if (chatMenuState.canLeave.getValue()) {
                Object instance;
                try {
                    // A static call returns the owner, and the next call reads the AccountSession
                    // from that owner. The session is fetched on each click rather than stored.
                    instance = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
                } catch (Throwable e) {
                    // Method.invoke wraps exceptions from the invoked method, so the cause is
                    // rethrown when there is one. The same pattern repeats in every branch.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session;
                try {
                    session = (AccountSession) ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(instance, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // showProgress returns an object whose onFailure attaches LeaveErrorCallback, so
                // only a failed leave shows a toast. No success callback is added here.
                chatFragment.showProgress(session.leaveChat(chatMessage.target.id), R.string.progress_common).onFailure(new LeaveErrorCallback(chatFragment));
            } else if (chatMenuState.canDelete.getValue()) {
                Object instance;
                try {
                    instance = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session2;
                try {
                    session2 = (AccountSession) ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(instance, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Same shape as the leave branch, with DeleteErrorCallback handling a failed
                // delete.
                chatFragment.showProgress(session2.deleteChat(chatMessage.target.id), R.string.progress_common).onFailure(new DeleteErrorCallback(chatFragment));
            } else {
                Object instance;
                try {
                    instance = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session3;
                try {
                    session3 = (AccountSession) ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(instance, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // This branch passes RemoveChatCallback to the three-argument showProgress instead
                // of attaching onFailure. ClearHistoryClickListener uses the same call form.
                chatFragment.showProgress(new RemoteTask(session3, chatMessage.target), R.string.progress_common, new RemoveChatCallback(chatFragment));
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables leave onClick without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
