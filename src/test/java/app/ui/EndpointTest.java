/*
 * Checks how ServiceBuilder turns endpoint strings into Server entries, and how ServerPool picks
 * among servers by their state. It also checks that a pool survives being written to bytes and
 * read back through the protocol codec.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndpointTest {

    @Test
    public void serviceBuilderParsesEndpointsWithSchemeDefaults() {
        ServiceBuilder builder = new ServiceBuilder()
                .addServer("tcp://127.0.0.1")
                .addServer("TLS://api.example.test@edge:8443/")
                .addServer("ws://127.0.0.1:0")
                .addServer("wss://push.example.test");
        // A tcp address with no port falls back to port 80.
        assertEquals(new Server("127.0.0.1", 80, null, 0), builder.servers.get(0));
        // The scheme matches regardless of case; the part before @ becomes the host, the part
        // after it the third field, and the trailing slash is dropped.
        assertEquals(new Server("api.example.test", 8443, "edge", 1), builder.servers.get(1));
        // An explicit port 0 counts as no port, so ws falls back to 80 like tcp.
        assertEquals(new Server("127.0.0.1", 80, null, 2), builder.servers.get(2));
        // wss without a port defaults to 443.
        assertEquals(new Server("push.example.test", 443, null, 3), builder.servers.get(3));
        assertEquals(15000, builder.timeoutMillis);
        try {
            builder.addServer("udp://127.0.0.1:9");
            fail();
        } catch (RuntimeException expected) {
            assertEquals("Unknown scheme type: udp", expected.getMessage());
        }
    }

    @Test
    public void serverPoolPicksRoundRobinByStateAndFallsBackToAll() throws IOException {
        Server a = server("a", 0), b = server("b", 1), c = server("c", 2), d = server("d", 3);
        ServerPool pool = new ServerPool(new Server[] {a, b, c, d}, new Route[0]);
        // Selection takes turns among the servers that fit the flag: false yields c and then a,
        // true yields d and then b.
        assertSame(c, pool.selectServer(false));
        assertSame(a, pool.selectServer(false));
        assertSame(d, pool.selectServer(true));
        assertSame(b, pool.selectServer(true));

        // No server in this pool fits false, so selection falls back to all of them, taking turns.
        ServerPool leadersOnly = new ServerPool(new Server[] {b, d}, new Route[0]);
        assertSame(d, leadersOnly.selectServer(false));
        assertSame(b, leadersOnly.selectServer(false));

        ServerPool decoded = new ServerPool();
        decoded.readFrom(ProtocolCodecTest.reader(pool.toByteArray()));
        assertEquals(pool, decoded);
        // Servers built by server() have a null suffix, and it stays null after decoding.
        assertNull(decoded.selectServer(false).suffix);
    }

    static Server server(String host, int state) {
        Server server = new Server(host, 443, null, 1);
        server.state = state;
        return server;
    }
}
