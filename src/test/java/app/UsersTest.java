package app;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The users module refreshes a person whose chat or profile is opened, or who is shown. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {
    private static List<Integer> refreshed() {
        List<Integer> ids = new ArrayList<>();
        synchronized (CoreTestSupport.sent) {
            for (Object request : CoreTestSupport.sent) {
                if (request instanceof RefreshUser) ids.add(((RefreshUser) request).id);
            }
        }
        return ids;
    }

    @Test
    public void openingAPersonsChatOrProfileOrShowingThemRefreshesThemGroupsNot() throws InterruptedException {
        UsersModule users = new UsersModule(CoreTestSupport.context());
        users.registerEvents();
        users.onEvent(new PeerChatOpenedEvent(new Peer(Peer.GROUP, 40)));
        users.onEvent(new PeerChatOpenedEvent(new Peer(Peer.PRIVATE, 41)));
        users.onEvent(new PeerInfoOpenedEvent(new Peer(Peer.GROUP, 42)));
        users.onEvent(new PeerInfoOpenedEvent(new Peer(Peer.PRIVATE, 43)));
        users.onEvent(new UserVisibleEvent(44));
        CoreTestSupport.await(() -> refreshed().size() >= 3);
        assertEquals(List.of(41, 43, 44), refreshed());
    }
}
