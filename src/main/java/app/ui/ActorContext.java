package app.ui;

/**
 * What an actor is given when it is made (shared: the calls helper's smallest version; the core
 * helper's class replaces it).
 */
public class ActorContext {
}
