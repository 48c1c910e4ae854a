/*
 * Rate-limits the local user's typing notices for a chat. Activity sends a typing request and
 * schedules a follow-up stop request. A clear event cancels the outstanding request and the timer,
 * and resets the throttle. The fields are the state shared across events: the one outstanding
 * transport request, the time of the last send and the pending refresh timer. Every new request
 * first cancels the one still pending, so at most one is outstanding.
 */
package app;

import app.ui.Executor2;

public final class OwnTypingAgent extends ContextAgent {
    /**
     * Pending RefreshTimer task, or null when none is scheduled.
     */
    private ScheduledTask timer = null;
    /**
     * Executor2.now() value of the last accepted activity; ClearEvent sets it back to 0.
     */
    private long lastSentTime = 0;
    /**
     * Id returned by the transport for the outstanding request; 0 means there is none.
     */
    private long pendingRequest = 0;

    public static final class ActivityEvent {
        Peer chat;

        public ActivityEvent(Peer chat) {
            this.chat = chat;
        }
    }

    public static final class ClearEvent {
        private Peer chat;

        public ClearEvent(Peer chat) {
            this.chat = chat;
        }
    }

    static final class RefreshTimer {
        Peer chat;

        public RefreshTimer(Peer chat) {
            this.chat = chat;
        }
    }

    public OwnTypingAgent(ModuleContext context) {
        super(context);
    }

    /**
     * Called before each new send, so a newer request replaces the older one instead of running
     * beside it.
     */
    private void cancelPending() {
        if (this.pendingRequest != 0) {
            this.context.getTransport().cancel(this.pendingRequest);
            this.pendingRequest = 0;
        }
    }

    @Override
    public final void onEvent(Object event) {
        if (event instanceof ActivityEvent) {
            Peer chat = ((ActivityEvent) event).chat;
            // At most one typing request every 3 seconds; a follow-up request is sent 4 seconds later
            if (Executor2.now() - this.lastSentTime >= 3000) {
                // The time is recorded even when no message is found, so a failed lookup still
                // blocks activity for the rest of the window.
                this.lastSentTime = Executor2.now();
                Message message = findMessage(chat);
                if (message != null) {
                    cancelPending();
                    TypingRequest request = new TypingRequest(message, TypingType.TEXT);
                    this.pendingRequest = this.context.getTransport().send(request, new ContextAgent$5(this, this));
                    // Rescheduling makes the stop request follow the latest accepted activity.
                    // Example: activity at 0 s sends, activity at 2 s is dropped, and activity at
                    // 3 s sends again and moves the stop request to 7 s.
                    if (this.timer != null) {
                        this.timer.cancel();
                        this.timer = null;
                    }
                    this.timer = schedule(new RefreshTimer(chat), 4000);
                }
            }
        } else if (event instanceof ClearEvent) {
            cancelPending();
            // Zeroing the send time removes the throttle left by the last send.
            this.lastSentTime = 0;
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
        } else if (event instanceof RefreshTimer) {
            // The stop request leaves lastSentTime alone, so the throttle window still applies
            // after it.
            Peer chat2 = ((RefreshTimer) event).chat;
            Message message2 = findMessage(chat2);
            if (message2 != null) {
                cancelPending();
                TypingStopRequest request2 = new TypingStopRequest(message2, TypingType.TEXT);
                this.pendingRequest = this.context.getTransport().send(request2, new ContextAgent$5(this, this));
            }
        } else {
            super.onEvent(event);
        }
    }
}
