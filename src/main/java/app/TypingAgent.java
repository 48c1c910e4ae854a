/*
 * Tracks other people typing and updates the shared typing state. In a private chat, a
 * TypingStartEvent marks the chat as typing, and a per-chat timeout clears the mark. In a group, a
 * PeerTypingEvent adds the member to that chat's typing set and publishes the set, and a
 * per-member timeout removes the member again. Only TEXT typing changes any state. Scheduled
 * timeout events return through onEvent, and all four maps are read and changed only inside that
 * method.
 */
package app;

import java.util.HashMap;
import java.util.HashSet;

public final class TypingAgent extends ContextAgent {
    /**
     * Pending TypingTimeoutEvent task for each private chat; at most one per chat.
     */
    private HashMap<Integer, ScheduledTask> timeoutByPeer = new HashMap();
    /**
     * Private chats whose shared typing flag is currently true, so the flag is set once and
     * cleared only when it was set.
     */
    private HashSet<Integer> typingChats = new HashSet();
    /**
     * Group id mapped to the members now typing; the shown code empties these sets but never
     * removes the keys.
     */
    private HashMap<Integer, HashSet<Integer>> peersByChat = new HashMap();
    /**
     * Group id mapped to each typing member's pending TypingCancelEvent task.
     */
    private HashMap<Integer, HashMap<Integer, ScheduledTask>> timeoutsByChat = new HashMap();

    /**
     * Equality and hash cover the chat, the member and the typing type.
     */
    public static final class PeerTypingEvent {
        int chatId;
        int userId;
        TypingType type;

        public PeerTypingEvent(int chatId, int userId, TypingType type) {
            this.chatId = chatId;
            this.userId = userId;
            this.type = type;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            PeerTypingEvent other = (PeerTypingEvent) o;
            if (this.chatId != other.chatId) {
                return false;
            }
            if (this.type != other.type) {
                return false;
            }
            return this.userId == other.userId;
        }

        @Override
        public final int hashCode() {
            // Example: chat 2, user 5 and type code 1 give (2*31+5)*31+1 = 2078. A null type makes
            // this throw.
            return ((this.chatId * 31) + this.userId) * 31 + this.type.code;
        }
    }

    /**
     * Scheduled for each group member; its equality and hash cover the chat and the member.
     */
    public static final class TypingCancelEvent {
        int chatId;
        int userId;

        public TypingCancelEvent(int chatId, int userId) {
            this.chatId = chatId;
            this.userId = userId;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            TypingCancelEvent other = (TypingCancelEvent) o;
            if (this.chatId != other.chatId) {
                return false;
            }
            return this.userId == other.userId;
        }

        @Override
        public final int hashCode() {
            // Example: chat 2 and user 5 give 2*31+5 = 67.
            return (this.chatId * 31) + this.userId;
        }
    }

    /**
     * chatId is looked up as a user id in onEvent.
     */
    public static final class TypingStartEvent {
        int chatId;
        TypingType type;

        public TypingStartEvent(int chatId, TypingType type) {
            this.chatId = chatId;
            this.type = type;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            TypingStartEvent other = (TypingStartEvent) o;
            if (this.type != other.type) {
                return false;
            }
            return this.chatId == other.chatId;
        }

        @Override
        public final int hashCode() {
            // Like PeerTypingEvent, this throws if type is null.
            return (this.chatId * 31) + this.type.code;
        }
    }

    /**
     * Timeout for one private chat, scheduled again on each accepted start event.
     */
    public static final class TypingTimeoutEvent {
        int chatId;

        public TypingTimeoutEvent(int chatId) {
            this.chatId = chatId;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            return this.chatId == ((TypingTimeoutEvent) o).chatId;
        }

        @Override
        public final int hashCode() {
            return this.chatId;
        }
    }

    public TypingAgent(ModuleContext context) {
        super(context);
    }

    @Override
    public final void onEvent(Object event) {
        if (event instanceof TypingStartEvent) {
            TypingStartEvent evt = (TypingStartEvent) event;
            int chatId = evt.chatId;
            // Non-TEXT types, and chats with no known user, are dropped without any change.
            if (evt.type == TypingType.TEXT) {
                User user = (User) this.context.getUsers().entries.get(chatId);
                if (user != null) {
                    // The shared flag is set only on the first start, not on each repeat.
                    if (!this.typingChats.contains(Integer.valueOf(chatId))) {
                        this.typingChats.add(Integer.valueOf(chatId));
                        this.context.getTyping().getSession(chatId).state.set(Boolean.valueOf(true));
                    }
                    // Cancelling the old task keeps one timeout per chat; otherwise an earlier
                    // task would clear the flag while typing goes on.
                    if (this.timeoutByPeer.containsKey(Integer.valueOf(chatId))) {
                        ((ScheduledTask) this.timeoutByPeer.remove(Integer.valueOf(chatId))).cancel();
                    }
                    // The typing indicator expires after 7 seconds without a new event
                    this.timeoutByPeer.put(Integer.valueOf(chatId), schedule(new TypingTimeoutEvent(chatId), 7000));
                    return;
                }
                return;
            }
            return;
        } else if (event instanceof PeerTypingEvent) {
            PeerTypingEvent evt2 = (PeerTypingEvent) event;
            int chatId2 = evt2.chatId;
            int userId = evt2.userId;
            // The group must be a known chat and the member a known user; otherwise nothing
            // changes.
            if (evt2.type == TypingType.TEXT && ((Chat) this.context.getChats().entries.get(chatId2)) != null && ((User) this.context.getUsers().entries.get(userId)) != null) {
                ScheduledTask t;
                int[] users;
                // The set is published only when the member is new; a repeat event only restarts
                // that member's timeout below.
                if (this.peersByChat.containsKey(Integer.valueOf(chatId2))) {
                    HashSet<Integer> peers = (HashSet) this.peersByChat.get(Integer.valueOf(chatId2));
                    if (!peers.contains(Integer.valueOf(userId))) {
                        peers.add(Integer.valueOf(userId));
                        // The set is copied into an int array for sendTyping; the order follows
                        // HashSet iteration, which is unspecified.
                        Integer[] _users = (Integer[]) peers.toArray(new Integer[peers.size()]);
                        users = new int[_users.length];
                        for (int j = 0; j < _users.length; j++) {
                            users[j] = _users[j].intValue();
                        }
                        // Example: member 5 is typing and member 8 starts, so sendTyping receives
                        // both 5 and 8.
                        this.context.getTyping().getUserState(chatId2).entries.sendTyping(users);
                    }
                } else {
                    // First typing member of this group: create the set and publish that single
                    // member.
                    HashSet<Integer> peers2 = new HashSet();
                    peers2.add(Integer.valueOf(userId));
                    this.peersByChat.put(Integer.valueOf(chatId2), peers2);
                    this.context.getTyping().getUserState(chatId2).entries.sendTyping(new int[]{userId});
                }
                // Creates the group's per-member timeout map on first use.
                if (!this.timeoutsByChat.containsKey(Integer.valueOf(chatId2))) {
                    this.timeoutsByChat.put(Integer.valueOf(chatId2), new HashMap());
                }
                HashMap<Integer, ScheduledTask> timeouts = (HashMap) this.timeoutsByChat.get(Integer.valueOf(chatId2));
                // Cancelling the member's previous task keeps one timeout per member.
                if (timeouts.containsKey(Integer.valueOf(userId))) {
                    t = (ScheduledTask) timeouts.remove(Integer.valueOf(userId));
                    t.cancel();
                }
                // Each typing member of a chat expires on its own after 7 seconds
                timeouts.put(Integer.valueOf(userId), schedule(new TypingCancelEvent(chatId2, userId), 7000));
                return;
            }
            return;
        } else if (event instanceof TypingTimeoutEvent) {
            int chatId3 = ((TypingTimeoutEvent) event).chatId;
            // A timeout for a chat that is no longer marked does nothing.
            if (this.typingChats.contains(Integer.valueOf(chatId3))) {
                this.typingChats.remove(Integer.valueOf(chatId3));
                // Drops this chat's task from the map before the flag is cleared.
                if (this.timeoutByPeer.containsKey(Integer.valueOf(chatId3))) {
                    ((ScheduledTask) this.timeoutByPeer.remove(Integer.valueOf(chatId3))).cancel();
                }
                // The flag becomes false only here, matching the single true set on the first
                // start.
                this.context.getTyping().getSession(chatId3).state.set(Boolean.valueOf(false));
                return;
            }
            return;
        } else if (event instanceof TypingCancelEvent) {
            TypingCancelEvent evt3 = (TypingCancelEvent) event;
            int chatId4 = evt3.chatId;
            // Unknown groups, and members already removed, are ignored.
            if (this.peersByChat.containsKey(Integer.valueOf(chatId4))) {
                HashSet<Integer> peers3 = (HashSet) this.peersByChat.get(Integer.valueOf(chatId4));
                if (peers3.contains(Integer.valueOf(evt3.userId))) {
                    peers3.remove(Integer.valueOf(evt3.userId));
                    // The remaining set is published. Example: members 5 and 8, and 5 times out,
                    // so sendTyping gets only 8; when 8 also times out, it gets an empty array.
                    Integer[] _users2 = (Integer[]) peers3.toArray(new Integer[peers3.size()]);
                    int[] users2 = new int[_users2.length];
                    for (int i = 0; i < _users2.length; i++) {
                        users2[i] = _users2[i].intValue();
                    }
                    this.context.getTyping().getUserState(chatId4).entries.sendTyping(users2);
                    return;
                }
                return;
            }
            return;
        } else {
            // Events of any other type go to the base agent.
            super.onEvent(event);
            return;
        }
    }
}
