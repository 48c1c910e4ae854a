package app;

import java.util.concurrent.ConcurrentHashMap;

/** The known entities of one kind, by id. */
public final class EntityStore<T> {
    public final String name;
    public final ConcurrentHashMap<Integer, T> entries = new ConcurrentHashMap<>();

    public EntityStore(String name) {
        this.name = name;
    }
}
