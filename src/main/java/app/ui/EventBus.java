/*
 * Routes events by key to subscribers and replays stored sticky events when a subscriber
 * registers. post and subscribe both lock the bus instance, so subscribers are called one at a
 * time while that lock is held. A subscription with a null name receives every posted event, and a
 * named subscription receives only events whose getKey matches.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class EventBus {
    /**
     * Holds the latest sticky event per key, so a new sticky post with the same key replaces the
     * older one.
     */
    private HashMap<String, Event> stickyEvents = new HashMap<>();
    /**
     * Keyed by subscriber equality, so each subscriber has one name list, and delivery follows
     * HashMap order rather than subscription order.
     */
    private HashMap<EventSubscriber, Subscription> subscriptions = new HashMap<>();

    final void post(Event ev, boolean isSticky) {
        synchronized(this) {
            Logger.log("EventBus", "Event: " + ev);
            final String evName = ev.getKey();
            if(isSticky) {
                stickyEvents.put(evName, ev);
            }

            final Set<EventSubscriber> subscribers = this.subscriptions.keySet();

            final Iterator<EventSubscriber> iterator = subscribers.iterator();
            while(iterator.hasNext()) {
                EventSubscriber subscriber = iterator.next();
                Subscription subscription = subscriptions.get(subscriber);
                // A null entry acts as a wildcard, and each subscriber gets at most one call per
                // post.
                if(subscription.eventNames.contains(null) || subscription.eventNames.contains(evName)) {
                    subscriber.onEvent(ev);
                }
            }
        }
    }

    public final synchronized void subscribe(EventSubscriber eventSubscriber, String eventName) {
        Subscription subscription = this.subscriptions.get(eventSubscriber);
        if(subscription != null) {
            if(!subscription.eventNames.contains(eventName)) {
                subscription.eventNames.add(eventName);
            }
        } else {
            final Subscription newSubscription = new Subscription(eventName);
            newSubscription.eventNames.add(eventName);
            this.subscriptions.put(eventSubscriber, newSubscription);
        }

        // The replay runs even when the name was already subscribed, so repeating a subscribe
        // delivers the sticky event again, while null names get no replay.
        if(eventName != null && this.stickyEvents.containsKey(eventName)) {
            eventSubscriber.onEvent(stickyEvents.get(eventName));
        }

    }

    final class Subscription {
        private EventBus bus;
        ArrayList<String> eventNames;

        public Subscription(String eventName) {
            this.bus = EventBus.this;
            this.eventNames = new ArrayList<>();
            this.eventNames.add(eventName);
        }
    }
}
