package app.ui;

/** Base of the modules built on an actor context; the actors they create are given the same context. */
public class Controller {
    public final ActorContext actorContext;

    public Controller(ActorContext actorContext) {
        this.actorContext = actorContext;
    }
}
