/*
 * Tests that requests pass over a real socket between the program's Transport and the
 * MessagingServer that ServerTestSupport starts for the class. Both call overloads turn the
 * callback-style send into a blocking wait on a CompletableFuture. They hand back either the
 * response or the Exception from onError, so a caller tells success from failure by the returned
 * type. The first test signs in, sends an unsupported request, then floods two connections at
 * once. The second test checks the error code from a listener that drops the connection, from a
 * stopped channel and from a closed server.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.Transport;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests go over a real socket to the server replacement through the program's own transport. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTransportTest extends ServerTestSupport {
    /** Sends through the session's transport, as the program's request tasks do; gives the answer or the error. */
    static Object call(Object request) throws Exception {
        return call(MessengerApplication.getSession().network.api, request);
    }

    /**
     * Works with any transport, such as one a test opens with MessengerApplication.connect, not
     * only the session's.
     */
    static Object call(Transport transport, Object request) throws Exception {
        CompletableFuture<Object> outcome = new CompletableFuture<>();
        transport.send(request, new Transport.Callback() {
            @Override
            public void onResult(Object response) {
                outcome.complete(response);
            }

            @Override
            public void onError(Exception error) {
                // The error completes the future as a value, not exceptionally, so callers cast
                // the returned Object to ServiceException to read its code.
                outcome.complete(error);
            }
        });
        // If neither callback fires within ten seconds, get throws TimeoutException instead of
        // hanging the test.
        return outcome.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void aRequestGoesOverTheSocketAndItsAnswerComesBackToTheCallback() throws Exception {
        // The server issues a code and a transaction hash for the number; sending both back in
        // ValidateCode is expected to sign in.
        MessagingServer.Issued issued = ServerTestSupport.server.issueCode("+12015550123");
        Object answer = call(new ValidateCode(issued.transactionHash, issued.code));
        assertTrue(answer.toString(), answer instanceof AuthResponse);
        assertNotNull(((AuthResponse) answer).user);

        // A request the server does not handle comes back through onError; if an answer arrived
        // instead, this cast would throw ClassCastException.
        ServiceException unknown = (ServiceException) call(new ChangeGroupParentMessage());
        assertEquals("METHOD_NOT_SUPPORTED", unknown.code);

        // Two channels made on one thread read their answers at once, each on its own connection's thread.
        Transport[] channels = {MessengerApplication.connect(server.getEndpoint()), MessengerApplication.connect(server.getEndpoint())};
        java.util.concurrent.BlockingQueue<Object> answers = new java.util.concurrent.LinkedBlockingQueue<>();
        // Each round queues 50 requests on each of the two channels, 100 in all, then takes
        // exactly 100 answers; a missing answer makes poll return null after ten seconds, which
        // fails the assertEquals.
        for (int round = 0; round < 10; round++) {
            for (int i = 0; i < 50; i++) {
                for (Transport channel : channels) {
                    channel.send(new ChangeGroupParentMessage(), new Transport.Callback() {
                        public void onResult(Object response) { answers.add(response); }
                        // The cast runs on the connection's thread; an error of another type would
                        // throw there and leave the queue one short, which shows up as a null
                        // poll.
                        public void onError(Exception error) { answers.add(((ServiceException) error).code); }
                    });
                }
            }
            for (int i = 0; i < 100; i++) {
                assertEquals("METHOD_NOT_SUPPORTED", answers.poll(10, TimeUnit.SECONDS));
            }
        }
    }

    /** What a transport on the endpoint hands to the callback's error path. */
    private static ServiceException failure(String endpoint, boolean stop) throws Exception {
        // An answer instead of an error completes the future exceptionally, so get throws
        // ExecutionException wrapping the AssertionError.
        CompletableFuture<Exception> failed = new CompletableFuture<>();
        RequestChannel channel = MessengerApplication.connect(endpoint);
        channel.send(new ValidateCode("tx", "1"), new Transport.Callback() {
            @Override
            public void onResult(Object response) {
                failed.completeExceptionally(new AssertionError(response));
            }

            @Override
            public void onError(Exception error) {
                failed.complete(error);
            }
        });
        // stop comes after send, so the request is already outstanding when the connection closes.
        if (stop) {
            channel.stop();
        }
        return (ServiceException) failed.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void aDroppedConnectionAndAnAbsentServerReachTheErrorPath() throws Exception {
        // Port 0 lets the system pick a free port; the backlog is one connection on the loopback
        // address.
        try (ServerSocket dropping = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try {
                    // Accepts a single connection and closes it at once, so the client connects
                    // and then sees the socket drop before any answer.
                    dropping.accept().close();
                } catch (IOException ignored) {
                }
            }).start();
            ServiceException lost = failure("tcp://" + dropping.getInetAddress().getHostAddress() + ":" + dropping.getLocalPort(), false);
            assertEquals(lost.getMessage(), "CONNECTION_LOST", lost.code);
        }
        // Stopping the channel closes its connection, so a request that no answer came for fails.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // This listener never accepts; the connection waits in the backlog, and only stop ends
            // it.
            assertEquals("CONNECTION_LOST", failure("tcp://" + silent.getInetAddress().getHostAddress() + ":" + silent.getLocalPort(), true).code);
        }
        // Starting and then closing a server gives an endpoint that nothing listens on, so the
        // connect itself fails and reports NETWORK_ERROR rather than CONNECTION_LOST.
        MessagingServer gone = new MessagingServer(0);
        gone.close();
        assertEquals("NETWORK_ERROR", failure(gone.getEndpoint(), false).code);
    }
}
