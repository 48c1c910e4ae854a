/*
 * Mapper that takes a List of ChatMessage and marks messages read. For each message with a nonzero
 * remoteId, it makes a reflective call on a looked-up instance, fetches the AccountSession, and
 * passes the remoteId to markRead. It always returns null, and the shared instance is reached
 * through INSTANCE.
 */
package app.ui;

import java.util.List;

final class ReadReceiptSender implements Mapper {
    public static final ReadReceiptSender INSTANCE;

    @Override
    public final Object apply(Object list) {
        try {
            // The argument is cast without a check. A non-List throws ClassCastException, and each
            // element is cast as the loop reads it.
            for (ChatMessage chatMessage : (List<ChatMessage>) list) {
                // For a list with remoteIds 5, 0 and 7, markRead runs twice, first for 5 and then
                // for 7.
                if (chatMessage.remoteId != 0) {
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
                    try {
                        ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02cb", null).invoke(instance, null);
                    } catch (Throwable e) {
                        // Method.invoke wraps exceptions from the invoked method, so the cause is
                        // rethrown when there is one.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Object sessionOwner;
                    try {
                        // The static lookup runs again for each message instead of reusing the
                        // instance above.
                        sessionOwner = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    AccountSession session;
                    try {
                        session = (AccountSession) ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(sessionOwner, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    session.markRead(chatMessage.remoteId);
                }
            }
            // If a call fails part-way through the list, the exception propagates and messages
            // earlier in the list have already been passed to markRead.
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static {
        INSTANCE = new ReadReceiptSender();
    }

    public ReadReceiptSender() {
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
