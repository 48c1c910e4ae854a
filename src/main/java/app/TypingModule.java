/*
 * Holds the typing state and routes server typing notices to the typing agent. The constructor
 * registers two agent factories with the component registry, one for the local user's typing and
 * one for other people's typing. It keeps one TypingSession per peer id and one UserState per id.
 * Each is created on first request and the same object is returned afterwards. TypingAgent reads
 * and sets these objects when typing starts or times out.
 */
package app;

import app.ui.ComponentRegistry;
import app.ui.Preference;
import app.ui.ResourceRef;

import java.util.HashMap;

public final class TypingModule extends BaseModule {
    /**
     * Guarded by its own monitor in getSession.
     */
    private HashMap<Integer, TypingSession> sessionsByPeer = new HashMap();
    private HashMap<Integer, UserState> userStatesByPeer = new HashMap();
    public Preference ownTyping;
    private Preference typing;

    public TypingModule(ModuleContext context) {
        super(context);
        this.ownTyping = ComponentRegistry.getInstance().register(new ResourceRef.AttrRes(null, new OwnTypingAgentFactory(context), null), "alo/typing/own");
        this.typing = ComponentRegistry.getInstance().register(new ResourceRef.AttrRes(null, new TypingAgentFactory(context), null), "alo/typing");
    }

    public final TypingSession getSession(int peerId) {
        TypingSession sess;
        // The check, insert and read happen under one lock, so two threads asking for a new peer
        // get the same session.
        synchronized (this.sessionsByPeer) {
            if (!this.sessionsByPeer.containsKey(Integer.valueOf(peerId))) {
                this.sessionsByPeer.put(Integer.valueOf(peerId), new TypingSession(peerId));
            }
            sess = (TypingSession) this.sessionsByPeer.get(Integer.valueOf(peerId));
        }
        return sess;
    }

    public final UserState getUserState(int userId) {
        UserState userState;
        // Same lock-guarded get-or-create as getSession, here on the user state map.
        synchronized (this.userStatesByPeer) {
            if (!this.userStatesByPeer.containsKey(Integer.valueOf(userId))) {
                this.userStatesByPeer.put(Integer.valueOf(userId), new UserState(userId));
            }
            userState = (UserState) this.userStatesByPeer.get(Integer.valueOf(userId));
        }
        return userState;
    }

    /** A typing notice from the server: the user typing in a private chat, or a member in a group. */
    public final void onTyping(Peer peer, int userId, TypingType type) {
        // Private notices ignore userId and are keyed by peer id; group notices carry both ids;
        // any other peer type is dropped.
        if (peer.type == Peer.PRIVATE) {
            this.typing.send(new TypingAgent.TypingStartEvent(peer.id, type));
        } else if (peer.type == Peer.GROUP) {
            this.typing.send(new TypingAgent.PeerTypingEvent(peer.id, userId, type));
        }
    }
}
