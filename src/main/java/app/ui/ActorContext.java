package app.ui;

/**
 * What an actor is given when it is made (shared: the calls helper's smallest version; the core
 * helper's class replaces it): once the actor runs, connection holds the actor system and the
 * actor's own reference.
 */
public class ActorContext {
    public Connection connection;

    public static final class Connection {
        public final ComponentRegistry registry;
        public final Preference dispatcher;

        public Connection(ComponentRegistry registry, Preference dispatcher) {
            this.registry = registry;
            this.dispatcher = dispatcher;
        }
    }
}
