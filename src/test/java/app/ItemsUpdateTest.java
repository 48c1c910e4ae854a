/*
 * Feeds an added and then a removed update through the context's items update handler. It waits
 * until the items agent's list shows each change, checks that removal keeps the remaining items in
 * order, and checks that the handler returns null for an update it does not handle.
 */
package app;

import static app.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ItemsUpdateTest {

    @Test
    public void addedAndRemovedUpdatesReachTheItemsAgent() throws Exception {
        ModuleContext context = CoreTestSupport.context();
        UpdateHandler handler = context.getItemsUpdates();
        ItemsModule items = context.getSession();

        assertNotNull(handler.handle(new ItemsAddedUpdate(Arrays.asList("a", "b", "c"))));
        // The list changes asynchronously, so each check first waits for the expected size.
        await(() -> items.items.getValue().size() == 3);
        assertNotNull(handler.handle(new ItemsRemovedUpdate(Arrays.asList("b"))));
        await(() -> items.items.getValue().size() == 2);
        assertEquals(Arrays.asList("a", "c"), items.items.getValue());

        assertNull("other updates are left to other handlers", handler.handle(new Update() {
        }));
    }
}
