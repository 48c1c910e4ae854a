/*
 * Holds the user store and a PeersModule, and asks the peers bus to refresh a user when a chat or
 * info screen for that peer is opened, or when a user becomes visible. registerEvents subscribes
 * this module to the three event names that onEvent handles.
 */
package app;

public final class UsersModule extends BaseModule implements app.ui.EventSubscriber {
    public EntityStore<User> usersStore;
    public java.util.concurrent.ConcurrentHashMap<Integer, User> users;
    public PeersModule peers;

    public UsersModule(ModuleContext context) {
        super(context);
        this.usersStore = context.getUsers();
        // users refers to the same map object as usersStore.entries.
        this.users = this.usersStore.entries;
        this.peers = new PeersModule(context);
    }

    public final void registerEvents() {
        this.context.getEvents().subscribe(this, "peer_chat_opened");
        this.context.getEvents().subscribe(this, "user_visible");
        this.context.getEvents().subscribe(this, "peer_info_opened");
    }

    @Override
    public final void onEvent(app.ui.Event event) {
        if (event instanceof PeerChatOpenedEvent) {
            Peer c = ((PeerChatOpenedEvent) event).target;
            // Only a peer whose type equals 1 triggers a refresh; others are ignored.
            if (c.type == 1) {
                this.peers.bus.post(new RefreshUser(c.id), null);
            }
        } else if (event instanceof UserVisibleEvent) {
            // A visible-user event carries the id directly, so there is no type check.
            this.peers.bus.post(new RefreshUser(((UserVisibleEvent) event).id), null);
        } else if (event instanceof PeerInfoOpenedEvent) {
            Peer c2 = ((PeerInfoOpenedEvent) event).target;
            // Same type check as for an opened chat.
            if (c2.type == 1) {
                this.peers.bus.post(new RefreshUser(c2.id), null);
            }
        }
    }
}
