/*
 * Applies Added and Removed messages to the items module's list: it copies the current value,
 * merges or removes the items in the copy, then publishes the copy with setValue; any other
 * message goes to the superclass.
 */
package app;

import java.util.ArrayList;
import java.util.List;

/** Keeps the module's item list up to date with the added and removed items. */
public final class ItemsAgent extends ContextAgent {
    public static final class Added {
        final List<Object> items;

        public Added(List<Object> items) {
            this.items = items;
        }
    }

    public static final class Removed {
        final List<Object> items;

        public Removed(List<Object> items) {
            this.items = items;
        }
    }

    public ItemsAgent(ModuleContext context) {
        super(context);
    }

    @Override
    public final void onEvent(Object event) {
        if (event instanceof Added || event instanceof Removed) {
            ArrayList<Object> items = new ArrayList<>(context.getSession().items.getValue());
            if (event instanceof Added) {
                for (Object item : ((Added) event).items) {
                    // Items already present (by equals) are skipped, so the list holds no repeats:
                    // for example [a] plus [a, b] gives [a, b].
                    if (!items.contains(item)) items.add(item);
                }
            } else {
                // removeAll drops every equal occurrence, not just the first.
                items.removeAll(((Removed) event).items);
            }
            context.getSession().items.setValue(items);
        } else {
            super.onEvent(event);
        }
    }
}
