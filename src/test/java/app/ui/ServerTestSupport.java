package app.ui;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the server replacement before the tests of a class that extends this one, and points the program's
 * settings (server.endpoint, files.server.url) at it; stops it after them.
 */
public class ServerTestSupport {
    static MessagingServer server;

    @BeforeClass
    public static void start() throws Exception {
        // The session's managers are then made with a transport to this server.
        resetActors();
        HttpFileClient.instance = null;
        server = new MessagingServer(0);
        System.setProperty("server.endpoint", server.getEndpoint());
        System.setProperty("files.server.url", server.getFilesUrl());
    }

    /** The actor system outlives the application between tests: the next actors are made in an empty one. */
    static void resetActors() throws Exception {
        java.lang.reflect.Field registry = ComponentRegistry.class.getDeclaredField("instance");
        registry.setAccessible(true);
        registry.set(null, null);
    }

    /** The next test's application registers its actors (the users refresh, typing) in an empty system too. */
    @After
    public void resetActorsAfterTest() throws Exception {
        resetActors();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
        System.clearProperty("server.endpoint");
        System.clearProperty("files.server.url");
    }

    /** Signs the account in on the session's connection, as the code entry does; gives the user's id. */
    static int signIn(String account) throws Exception {
        return signIn(MessengerApplication.getSession().network.api, account);
    }

    static int signIn(app.Transport transport, String account) throws Exception {
        MessagingServer.Issued issued = server.issueCode(account);
        AuthResponse answer = (AuthResponse) ProtocolTransportTest.call(transport, new ValidateCode(issued.transactionHash, issued.code));
        return new AnimatorRes(answer.user.unknownFields).readInt(1);
    }

    /** Lets the main looper and the other threads run until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
