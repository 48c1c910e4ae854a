/*
 * Clears a chat's history when the dialog is answered. It gets the AccountSession through two
 * reflective calls, then runs a RemoteTask for the message's target under a progress indicator,
 * and ClearHistoryCallback receives the outcome.
 */
package app.ui;

import android.content.DialogInterface;

final class ClearHistoryClickListener implements DialogInterface.OnClickListener {
    private final ChatListFragment fragment;
    private final ChatMessage message;

    public ClearHistoryClickListener(ChatListFragment fragment, ChatMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            ChatListFragment chatFragment = this.fragment;
            ChatMessage chatMessage = this.message;
            Object instance;
            try {
                // The first call is static and returns an owner. The second call is made on that
                // owner and returns the AccountSession.
                instance = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                // Method.invoke wraps exceptions from the invoked method, so the cause is rethrown
                // when there is one.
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
            // The button index i is not read, so every button this listener is attached to starts
            // the task.
            chatFragment.showProgress(new RemoteTask(session, chatMessage.target), R.string.progress_common, new ClearHistoryCallback(chatFragment));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
