package app.ui;

import app.Transport;

/**
 * What an actor is given when it is made: the actor that made it, the request path to the server,
 * and, once the actor runs, the actor system and the actor's own reference.
 */
public class ActorContext {
    public Connection connection;
    public Preference parent;
    private final Transport transport;

    public ActorContext() {
        this(null, null);
    }

    public ActorContext(Preference parent, Transport transport) {
        this.parent = parent;
        this.transport = transport;
    }

    public Transport api() {
        return transport;
    }

    public static final class Connection {
        public final ComponentRegistry registry;
        public final Preference dispatcher;

        public Connection(ComponentRegistry registry, Preference dispatcher) {
            this.registry = registry;
            this.dispatcher = dispatcher;
        }
    }

    private ContactsModule contacts;
    private SyncModule sync;
    private ContactImporter importer;
    private Device device;

    /** The contacts module of this context, with its tasks registered on first use. */
    public synchronized ContactsModule contactsModule() {
        if (contacts == null) {
            contacts = new ContactsModule(this);
            contacts.initTasks();
        }
        return contacts;
    }

    public synchronized SyncModule syncModule() {
        if (sync == null) sync = new SyncModule();
        return sync;
    }

    public synchronized ContactImporter contactImporter() {
        if (importer == null) importer = new ContactImporter();
        return importer;
    }

    /** This device, with its contacts permission read again at each call. */
    public synchronized Device device() {
        if (device == null) device = new Device();
        return device.refresh();
    }

    private BlockList blockList;

    /** The app's user models, and the entries of the contacts that requests about them carry. */
    public synchronized BlockList blockList() {
        if (blockList == null) blockList = new BlockList(MessengerApplication.getSession().getMemberRepository(), contactImporter());
        return blockList;
    }
}
