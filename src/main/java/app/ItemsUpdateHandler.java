/*
 * Turns item add and item remove updates into ItemsAgent messages posted on the session bus, and
 * answers each with an Outcome holding null.
 */
package app;

public final class ItemsUpdateHandler extends BaseModule implements UpdateHandler {
    public ItemsUpdateHandler(ModuleContext context) {
        super(context);
    }

    @Override
    public final Outcome<UpdateAck> handle(Update update) {
        if (update instanceof ItemsAddedUpdate) {
            this.context.getSession().bus.post(new ItemsAgent.Added(((ItemsAddedUpdate) update).items), null);
            return new Outcome<>(null);
        }
        if (update instanceof ItemsRemovedUpdate) {
            this.context.getSession().bus.post(new ItemsAgent.Removed(((ItemsRemovedUpdate) update).items), null);
            return new Outcome<>(null);
        }
        // Any other update type gets null instead of an Outcome.
        return null;
    }
}
