package app.ui;

/** The running end of one registered actor: it creates the actor and hands it its messages. */
public final class LoadTask {
    ComponentRegistry executor;
    Group group;
    ResourceRef.LoaderRegistry registry;
    final String name;
    ResourceRef.AttrRes attr;
    ResourceRef.StringRes stringRes;
    public final Preference preference;
    private Session actor;

    LoadTask(ComponentRegistry executor, Group group, ResourceRef.LoaderRegistry registry, String name,
             ResourceRef.AttrRes attr, ResourceRef.StringRes stringRes) {
        this.executor = executor;
        this.group = group;
        this.registry = registry;
        this.name = name;
        this.attr = attr;
        this.stringRes = stringRes;
        this.preference = new Preference(name, this);
    }

    final void enqueue(Object message, Preference sender) {
        Group target = group;
        if (target != null) {
            target.queue.put(target.tag, new Loader(message, sender, this));
        } else if (sender != null) {
            sender.deliver(new DeadLetter(message), null);
        }
    }

    /** Runs on a dispatcher thread, never for two messages of this actor at once. */
    final void handle(Loader loader) {
        if (loader.key == StartActorMarker.INSTANCE) {
            actor = attr.source.create();
            actor.self = preference;
            actor.preStart();
            return;
        }
        if (actor == null) {
            return;
        }
        actor.sender = loader.callback;
        try {
            actor.onEvent(loader.key);
        } catch (RuntimeException e) {
            // One failed message must not stop the dispatcher thread that the other actors share.
            Logger.error(name, e);
        } finally {
            actor.sender = null;
        }
    }
}
