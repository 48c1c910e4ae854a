/*
 * Drives the typing module through the shared test context on the paused looper's clock. The first
 * test covers one's own typing: a start request carrying the user's access hash, no repeat within
 * the throttle window, a stop after the start is cancelled, and nothing for an unknown user. The
 * second covers others' typing, where each typist drops out seven seconds after their last notice.
 */
package app;

import static app.CoreTestSupport.advance;
import static app.CoreTestSupport.await;
import static app.CoreTestSupport.sentCount;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TypingTest {

    @Test
    public void ownTypingIsThrottledAndStoppedFourSecondsAfterTheLastNotice() throws Exception {
        ModuleContext context = CoreTestSupport.context();
        context.getUsers().entries.put(5, new User(5, 77L, "Ann"));
        Peer chat = new Peer(Peer.PRIVATE, 5);
        // The request log is shared with other tests, so positions are counted from its current
        // size.
        int before = sentCount();
        advance(3000);

        context.getTyping().ownTyping.send(new OwnTypingAgent.ActivityEvent(chat));
        await(() -> sentCount() == before + 1);
        TypingRequest start = (TypingRequest) CoreTestSupport.sent.get(before);
        assertEquals(77L, start.peer.accessHash);

        advance(1000);
        context.getTyping().ownTyping.send(new OwnTypingAgent.ActivityEvent(chat));
        // Since the condition is never true, this runs the loopers for the full polling budget,
        // giving any wrongly sent request time to appear.
        await(() -> false);
        assertEquals("a second notice within 3 s is not sent", before + 1, sentCount());

        // This puts the clock four seconds past the start notice, when the stop request is
        // expected.
        advance(3000);
        await(() -> sentCount() == before + 2);
        assertTrue(CoreTestSupport.sent.get(before + 1) instanceof TypingStopRequest);
        // Transport ids equal log sizes, so the start request logged at position before has id
        // before + 1.
        assertTrue("the start request is cancelled before the stop is sent",
                CoreTestSupport.cancelled.contains((long) before + 1));

        context.getTyping().ownTyping.send(new OwnTypingAgent.ActivityEvent(new Peer(Peer.PRIVATE, 404)));
        await(() -> false);
        assertEquals("no notice for an unknown chat", before + 2, sentCount());
    }

    @Test
    public void othersTypingIsShownAndDroppedAfterSevenSeconds() throws Exception {
        ModuleContext context = CoreTestSupport.context();
        context.getUsers().entries.put(9, new User(9, 1L, "Bob"));
        context.getUsers().entries.put(7, new User(7, 2L, "Cy"));
        context.getUsers().entries.put(8, new User(8, 3L, "Di"));
        context.getChats().entries.put(30, new Chat(30, 4L, "Team"));
        TypingModule typing = context.getTyping();

        typing.onTyping(new Peer(Peer.PRIVATE, 9), 9, TypingType.TEXT);
        typing.onTyping(new Peer(Peer.GROUP, 30), 7, TypingType.TEXT);
        typing.onTyping(new Peer(Peer.GROUP, 30), 8, TypingType.TEXT);
        await(() -> typing.getSession(9).state.getValue() && typing.getUserState(30).entries.getValue().length == 2);
        int[] members = typing.getUserState(30).entries.getValue().clone();
        Arrays.sort(members);
        assertArrayEquals(new int[]{7, 8}, members);

        advance(4000);
        // Member 8 types again at 4 s, so its seven-second timeout restarts, while member 7's
        // timeout runs out at 7 s.
        typing.onTyping(new Peer(Peer.GROUP, 30), 8, TypingType.TEXT);
        await(() -> false);
        advance(3000);
        await(() -> typing.getUserState(30).entries.getValue().length == 1);
        assertArrayEquals("member 8 typed again, so only 7 timed out", new int[]{8}, typing.getUserState(30).entries.getValue());
        assertEquals(Boolean.FALSE, typing.getSession(9).state.getValue());

        // At 11 s, member 8's refreshed timeout has run out as well.
        advance(4000);
        await(() -> typing.getUserState(30).entries.getValue().length == 0);
        assertEquals(0, typing.getUserState(30).entries.getValue().length);
    }
}
