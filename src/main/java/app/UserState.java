/*
 * Tracks who is typing in one group chat as an observable array of user ids, which starts empty.
 */
package app;

import app.ui.MediaTask;

/** The members typing in a group chat. */
public final class UserState {
    public static final class TypingUsers extends MediaTask<int[]> {
        TypingUsers() {
            super(new int[0]);
        }

        /**
         * Replaces the whole set at once; an empty array means nobody is typing.
         */
        public final void sendTyping(int[] userIds) {
            setValue(userIds);
        }
    }

    public final int chatId;
    public final TypingUsers entries = new TypingUsers();

    public UserState(int chatId) {
        this.chatId = chatId;
    }
}
