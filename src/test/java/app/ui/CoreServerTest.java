package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import app.ModuleContext;
import app.OwnTypingAgent;
import app.Peer;
import app.PeerChatOpenedEvent;
import app.User;
import app.UsersModule;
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
        int me = ServerTestSupport.signIn("+12015550151");
        modules.getUsers().entries.put(77, new User(77, 5L, "Bo"));
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        modules.getTyping().ownTyping.send(new OwnTypingAgent.ActivityEvent(new Peer(Peer.PRIVATE, 77)));
        ServerTestSupport.await(() -> ServerTestSupport.server.isTyping(me, Peer.PRIVATE, 77));
        long started = SystemClock.elapsedRealtime();
        // The clock goes on a tenth of a second at a time until the server hears the stop.
        ServerTestSupport.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return !ServerTestSupport.server.isTyping(me, Peer.PRIVATE, 77);
        });
        assertTrue(SystemClock.elapsedRealtime() - started >= 4000);
    }

    @Test
    public void openingAPersonsChatStoresThemWithTheNameThatTheServerHolds() throws Exception {
        int me = ServerTestSupport.signIn("+12015550152");
        ProtocolTransportTest.call(new ProfileRequest("Ann", "Lee", Gender.FEMALE));
        ModuleContext modules = MessengerApplication.getSession().getModules();
        new UsersModule(modules).registerEvents();
        // The server answers in order: the unknown user's refusal comes before the known one.
        modules.getEvents().post(new PeerChatOpenedEvent(new Peer(Peer.PRIVATE, 404)), false);
        modules.getEvents().post(new PeerChatOpenedEvent(new Peer(Peer.PRIVATE, me)), false);
        ServerTestSupport.await(() -> modules.getUsers().entries.get(me) != null);
        assertEquals("Ann Lee", modules.getUsers().entries.get(me).name);
        assertNull(modules.getUsers().entries.get(404));
    }
}
