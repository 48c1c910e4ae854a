package app;

/** An agent bound to the module context: it reaches the transport, the stores and the modules. */
public abstract class ContextAgent extends Agent {
    protected final ModuleContext context;

    public ContextAgent(ModuleContext context) {
        this.context = context;
    }

    /** Sends the message to this agent after the delay. */
    public final ScheduledTask schedule(Object message, long delayMs) {
        return new ScheduledTask(self(), self().sendDelayed(message, delayMs));
    }

    /** The known user or chat that a request about the peer is addressed to, or null. */
    protected final Message findMessage(Peer peer) {
        if (peer.type == Peer.PRIVATE) {
            User user = context.getUsers().entries.get(peer.id);
            return user == null ? null : new Message(peer, user.accessHash);
        }
        if (peer.type == Peer.GROUP) {
            Chat chat = context.getChats().entries.get(peer.id);
            return chat == null ? null : new Message(peer, chat.accessHash);
        }
        return null;
    }
}
