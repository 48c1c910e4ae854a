/*
 * Channel to the dialogs actor. One constructor takes an existing actor reference; the other
 * registers a DialogsSessionFactory under "alo/dialogs" and keeps the returned reference in actor.
 */
package app.ui;

public final class DialogsModule extends ChannelBase {

    public DialogsModule(Actors.AudioPlayer actorRef) {
        super(actorRef);
    }

    public DialogsModule(ActorContext context) {
        ComponentRegistry registry = ComponentRegistry.getInstance();
        DialogsSessionFactory factory = new DialogsSessionFactory(context);
        actor = registry
                .register(new ResourceRef.AttrRes(null, factory, null), "alo/dialogs");
    }

}
