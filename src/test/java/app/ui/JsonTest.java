/*
 * Tests JsonObject parsing and writing, the invite-link path from an opened URL and from an invite
 * response, and LayoutFieldMatcher's choice of JSON message content. JsonObject keeps its keys in
 * insertion order. Putting null removes a key, while JsonObject.NULL stores an explicit null. Both
 * invite paths are expected to throw ArrayIndexOutOfBoundsException at fixed program lines, which
 * SettingsScreensTest.assertStopsAt checks.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** JSON objects (JsonObject), the invite links that carry them, and the bubble matchers of JSON message contents. */
@RunWith(RobolectricTestRunner.class)
public class JsonTest {
    @Test
    public void anObjectReadsAndWritesBackInItsOrder() throws Exception {
        JsonObject object = new JsonObject("{\"name\":\"Team \\\"A\\\"\",\"size\":3.0,\"owner\":{\"id\":7,\"admin\":true},\"link\":null}");
        // A nested object comes back as a JsonObject and an integral number as an Integer, so it
        // compares equal to 7.
        assertEquals(7, ((JsonObject) object.map.get("owner")).map.get("id"));
        // put returns the object, so the calls chain. "size" keeps its place when replaced, null
        // drops "link", and the new "topic" goes to the end.
        object.put("size", 4).put("link", null).put("topic", JsonObject.NULL);
        assertEquals("{\"name\":\"Team \\\"A\\\"\",\"size\":4,\"owner\":{\"id\":7,\"admin\":true},\"topic\":null}", object.toString());
    }

    @Test
    public void onlyAnObjectOfFiniteNumbersIsJson() {
        // A top-level array is refused, and so is a NaN value, which JSON cannot express.
        assertThrows(JsonException.class, () -> new JsonObject("[1, 2]"));
        assertThrows(JsonException.class, () -> new JsonObject().put("size", Double.NaN));
    }

    @Test
    public void anOpenedInviteLinkStopsAtItsHiddenStrings() {
        StatusBarActivity activity = Robolectric.buildActivity(StatusBarActivity.class).setup().get();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/join/team-link"));
        SettingsScreensTest.assertStopsAt(assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> DeepLinkHandler.handleIntent(activity, link)), "DeepLinkHandler.java", 22);
        VersionedPayload page = new VersionedPayload(200, "{\"invite\":{\"title\":\"Team\"}}".getBytes());
        SettingsScreensTest.assertStopsAt(assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> new InviteResponseHandler(activity, "team-link").onResult(page)), "InviteResponseHandler.java", 24);
    }

    @Test
    public void theForwardedBubbleTakesJsonContentsInABubbleRow() {
        ViewGroup[] bound = new ViewGroup[1];
        // The factory only records the parent it is handed. The cast to BubbleView then shows that
        // createView wraps the list in a bubble row whose container's first child is a
        // FrameLayout.
        LayoutFieldMatcher matcher = new LayoutFieldMatcher((adapter, parent, peer) -> {
            bound[0] = parent;
            return null;
        });
        // A JSON content of type forwarded matches; a sticker content does not.
        assertTrue(matcher.matches(new JsonContent("{\"type\":\"forwarded\"}")));
        assertFalse(matcher.matches(new StickerContent(null)));
        FrameLayout list = new FrameLayout(Robolectric.buildActivity(StatusBarActivity.class).setup().get());
        matcher.createView(null, list, null);
        assertTrue(((BubbleView) bound[0]).getContainer().getChildAt(0) instanceof FrameLayout);
    }
}
