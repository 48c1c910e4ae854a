/*
 * Drives the signed-in session's core modules against the test server. Own typing activity must
 * reach the server and then stop there, and chat, info and visibility events make the user module
 * fetch users from the server. A second account's typing then arrives at this session as a push.
 * ServerTestSupport provides sign-in, the shared server and await polling.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import app.Message;
import app.ModuleContext;
import app.OwnTypingAgent;
import app.Peer;
import app.PeerChatOpenedEvent;
import app.PeerInfoOpenedEvent;
import app.TypingRequest;
import app.TypingType;
import app.User;
import app.UserVisibleEvent;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The core modules' own typing and user refresh reach the server replacement through the session's transport. */
@RunWith(RobolectricTestRunner.class)
public class CoreServerTest extends ServerTestSupport {
    @Test
    public void ownTypingIsKeptOnTheServerAndStoppedFourSecondsAfterTheStart() throws Exception {
        ModuleContext modules = MessengerApplication.getSession().getModules();
        // The returned id is this account's own user id on the server, used below to ask the
        // server about its typing state.
        int me = ServerTestSupport.signIn("+12015550151");
        // Puts user 77 straight into the local user cache, so the private peer exists locally
        // before typing starts.
        modules.getUsers().entries.put(77, new User(77, 5L, "Bo"));
        // Lets 3 seconds of queued main-thread work run first; the 4000 ms bound below is measured
        // from the moment the server reports typing, so this advance does not count toward it.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        modules.getTyping().ownTyping.send(new OwnTypingAgent.ActivityEvent(new Peer(Peer.PRIVATE, 77)));
        ServerTestSupport.await(() -> ServerTestSupport.server.isTyping(me, Peer.PRIVATE, 77));
        // In paused-looper mode elapsedRealtime moves only when the looper is idled, so the
        // difference below counts exactly the 100 ms steps taken while waiting.
        long started = SystemClock.elapsedRealtime();
        // The clock goes on a tenth of a second at a time until the server hears the stop.
        ServerTestSupport.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return !ServerTestSupport.server.isTyping(me, Peer.PRIVATE, 77);
        });
        // At least 40 steps of 100 ms must have passed; a stop reaching the server sooner than 4
        // seconds after typing was seen fails here.
        assertTrue(SystemClock.elapsedRealtime() - started >= 4000);
    }

    @Test
    public void openingAPersonsChatStoresThemWithTheServersNameAndTheirTypingIsPushedToTheSession() throws Exception {
        // A second transport signs in as another account, so it can set a profile name and send
        // typing toward the first account.
        app.Transport otherLink = MessengerApplication.connect(ServerTestSupport.server.getEndpoint());
        int other = ServerTestSupport.signIn(otherLink, "+12015550153");
        // The assertion further down expects the first and last name joined by one space.
        ProtocolTransportTest.call(otherLink, new ProfileRequest("Ann", "Lee", Gender.FEMALE));
        int me = ServerTestSupport.signIn("+12015550152");
        ModuleContext modules = MessengerApplication.getSession().getModules();
        // The server answers in order: a group's chat asks for nobody, an unknown user is refused, the shown user comes back.
        modules.getEvents().post(new PeerChatOpenedEvent(new Peer(Peer.GROUP, other)), false);
        modules.getEvents().post(new PeerInfoOpenedEvent(new Peer(Peer.PRIVATE, 404)), false);
        modules.getEvents().post(new UserVisibleEvent(me), false);
        // Waiting for the visible user alone is enough to check the two nulls below, because their
        // events were posted before it.
        ServerTestSupport.await(() -> modules.getUsers().entries.get(me) != null);
        assertNull(modules.getUsers().entries.get(other));
        assertNull(modules.getUsers().entries.get(404));
        modules.getEvents().post(new PeerChatOpenedEvent(new Peer(Peer.PRIVATE, other)), false);
        ServerTestSupport.await(() -> modules.getUsers().entries.get(other) != null);
        assertEquals("Ann Lee", modules.getUsers().entries.get(other).name);
        // The typing target is the private chat with this account, as seen from the other account.
        Message chat = new Message(new Peer(Peer.PRIVATE, me), 0);
        ProtocolTransportTest.call(otherLink, new TypingRequest(chat, TypingType.TEXT));
        // getTypingSource(other).get() may still be null; Boolean.TRUE.equals treats null and
        // false alike until the push lands.
        ServerTestSupport.await(() -> Boolean.TRUE.equals(MessengerApplication.getSession().getTypingSource(other).get()));
    }
}
