package app.ui;

import java.util.HashMap;

/**
 * The actor system: an actor is registered once under its path and runs on the dispatcher that its
 * props name ("heavy" work gets its own threads, the rest share the default ones).
 */
public final class ComponentRegistry {
    private static ComponentRegistry instance;

    private final HashMap<String, ResourceRef.LoaderRegistry> dispatchers = new HashMap<>();

    public static synchronized ComponentRegistry getInstance() {
        if (instance == null) {
            instance = new ComponentRegistry();
        }
        return instance;
    }

    /** Registering a path that is already registered returns the actor that runs there. */
    public Preference register(ResourceRef.AttrRes props, String path) {
        return dispatcher(props.name == null ? "default" : props.name).obtain(path, props);
    }

    public Preference resolve(ResourceRef.AttrRes props, String path) {
        return register(props, path);
    }

    public Preference create(ResourceRef.AttrRes props, String path) {
        return register(props, path);
    }

    private synchronized ResourceRef.LoaderRegistry dispatcher(String name) {
        ResourceRef.LoaderRegistry dispatcher = dispatchers.get(name);
        if (dispatcher == null) {
            dispatcher = new ResourceRef.LoaderRegistry(name, Thread.NORM_PRIORITY, this, 2);
            dispatchers.put(name, dispatcher);
        }
        return dispatcher;
    }
}
