package app;

import app.ui.EventBus;

/**
 * What the core modules and their agents share: the request path, the known users and chats, the
 * event bus and the modules themselves, each created on first use.
 */
public final class ModuleContext {
    private final Transport transport;
    private final EntityStore<User> users = new EntityStore<>("users");
    private final EntityStore<Chat> chats = new EntityStore<>("chats");
    private final EventBus events = new EventBus();
    private TypingModule typing;
    private ItemsModule items;
    private ItemsUpdateHandler itemsUpdates;

    public ModuleContext(Transport transport) {
        this.transport = transport;
    }

    public final Transport getTransport() {
        return transport;
    }

    public final EntityStore<User> getUsers() {
        return users;
    }

    public final EntityStore<Chat> getChats() {
        return chats;
    }

    public final EventBus getEvents() {
        return events;
    }

    public final synchronized TypingModule getTyping() {
        if (typing == null) typing = new TypingModule(this);
        return typing;
    }

    /** The items module, whose bus reaches the items agent. */
    public final synchronized ItemsModule getSession() {
        if (items == null) items = new ItemsModule(this);
        return items;
    }

    public final synchronized UpdateHandler getItemsUpdates() {
        if (itemsUpdates == null) itemsUpdates = new ItemsUpdateHandler(this);
        return itemsUpdates;
    }
}
