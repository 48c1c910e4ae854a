/*
 * Checks that EventBus delivers events by key, or to every subscriber registered with a null key,
 * and that it replays only sticky events to late subscribers. Posts go through PostAsyncTask and
 * PostStickyTask, run inline on the test thread.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    private static Event event(final String key) {
        return new Event() {
            @Override
            public String getKey() {
                return key;
            }
        };
    }

    @Test
    public void postedAndStickyEventsReachTheirSubscribers() {
        EventBus bus = new EventBus();
        List<String> seen = new ArrayList<>();
        List<String> all = new ArrayList<>();
        bus.subscribe(e -> seen.add("typing:" + e.getKey()), "typing");
        // A null key subscribes to every event, whatever its key.
        bus.subscribe(e -> all.add(e.getKey()), null);

        // run is called directly instead of through an executor, so delivery has finished when it
        // returns and the lists can be checked at once.
        new PostAsyncTask(bus, event("typing")).run();
        new PostAsyncTask(bus, event("presence")).run();
        assertEquals(List.of("typing:typing"), seen);
        assertEquals(List.of("typing", "presence"), all);

        new PostStickyTask(bus, event("app_visible")).run();
        new PostAsyncTask(bus, event("app_hidden")).run();
        List<String> late = new ArrayList<>();
        bus.subscribe(e -> late.add(e.getKey()), "app_visible");
        bus.subscribe(e -> late.add(e.getKey()), "app_hidden");
        assertEquals("only the sticky event is replayed to a late subscriber", List.of("app_visible"), late);
    }
}
