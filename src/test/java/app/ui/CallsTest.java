/*
 * Tests the calling stack: the shared microphone source, releasing a peer connection, SDP codec
 * reordering, offer and answer handling in ChannelOwner, two CallBusActor instances talking
 * through the server replacement, UpgradeCall encoding, and CallModel's accept and decline flow.
 * ServerTestSupport is started once before the class and stopped after it. Work runs in three
 * places: the WebRTC executor, the Robolectric main looper and the actor threads. settle and await
 * therefore keep draining the executor and idling the looper, and await also sleeps and polls a
 * condition. ShadowLog lines tagged CallBusActor show what the actors sent and received.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    /** The server replacement runs for the call test (this class waits its own way, with the WebRTC thread). */
    @BeforeClass
    public static void startServer() throws Exception {
        // Started before any test, so the session tests can sign accounts in against it.
        ServerTestSupport.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        ServerTestSupport.stop();
    }

    private static void drainWebRtc() throws Exception {
        // Waiting on the Future of an empty task blocks until the WebRTC executor has run it, so
        // work queued before it on an executor that runs tasks in order is done by then.
        WebRtc.thread.submit(() -> { }).get();
    }

    /** Runs the WebRTC thread and the main looper until nothing is left to do. */
    private static void settle() throws Exception {
        // A fixed twenty rounds, with no condition, lets work bounce between the two queues: a
        // looper task may post to WebRTC and the reverse.
        for (int i = 0; i < 20; i++) {
            drainWebRtc();
            ShadowLooper.idleMainLooper();
        }
    }

    /** What a channel reports, one "method id text" line each. */
    static final class Recorder implements ChannelListener {
        /**
         * Each callback is recorded under a short name that tests match by prefix: onMessage as
         * "offer", onNotice as "answer", onEvent as "candidate" and onPeerJoined as "confirm".
         */
        final java.util.List<String> calls = new java.util.ArrayList<>();

        public void onMessage(long id, String data) { calls.add("offer " + id + " " + data); }
        public void onNotice(long id, String data) { calls.add("answer " + id + " " + data); }
        public void onEvent(long id, int type, String tag, String val) { calls.add("candidate " + id); }
        public void onFrame(Layout2 frame) { calls.add("frame"); }
        public void onPacket(Layout2 pkt) { calls.add("packet"); }
        public void onPeerJoined(long id) { calls.add("confirm " + id); }
        public void onPeerLeft(long id) { calls.add("left " + id); }
    }

    @Test
    public void microphoneSourceIsSharedWithEchoCancellationAndNoiseSuppression() {
        // Clearing the static instance makes the test independent of acquisitions made by earlier
        // tests.
        SharedAudioSource.instance = null;
        SharedAudioSource first = SharedAudioSource.acquire();
        assertSame(first, SharedAudioSource.acquire());
        assertEquals("true", first.audioSource.constraint("googEchoCancellation"));
        assertEquals("true", first.audioSource.constraint("googNoiseSuppression"));
        // Once every user gave it back, the next one gets a new source.
        first.release();
        // Two acquires need two releases; only after the second does the next acquire build a new
        // source.
        first.release();
        assertNotSame(first, SharedAudioSource.acquire());
    }

    @Test
    public void releasingTheConnectionRemovesItsStreamsOnce() throws Exception {
        PeerConnectionHolder holder = new PeerConnectionHolder(new ArrayList());
        StringRes<StreamHolder> stream = new StringRes<>(new StreamHolder(WebRtc.factory.createLocalMediaStream("local")));
        holder.addStream(stream);
        // The release work runs on the WebRTC thread, so the executor is drained before the stream
        // and connection flags are read.
        holder.release();
        drainWebRtc();
        assertEquals(true, stream.released);
        assertEquals(true, holder.connection.disposed);
        assertEquals(0, holder.connection.localStreams.size());
        // A released stream cannot be added again.
        assertThrows(RuntimeException.class, () -> new AddStreamTask(holder, stream).run());
    }

    /**
     * Lists opus (111) before ISAC (103) in the m= line, with each codec's rtpmap, fmtp and
     * rtcp-fb lines after it; later tests reuse its recvonly direction.
     */
    private static final String OFFER = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
            + "m=audio 9 UDP/TLS/RTP/SAVPF 111 103\r\nc=IN IP4 0.0.0.0\r\na=recvonly\r\n"
            + "a=rtpmap:111 opus/48000/2\r\na=fmtp:111 minptime=10\r\na=rtpmap:103 ISAC/16000\r\n"
            + "a=rtcp-fb:103 nack\r\n";

    @Test
    public void sdpCodecsPutIsacFirstAndKeepTheRest() {
        // parseSdp keeps the description's type and rebuilds only its text.
        SessionDescription2 out = SdpSession.parseSdp(new SessionDescription2("offer", OFFER));
        assertEquals("offer", out.type);
        // ISAC moves to the front of the m= payload list, and each codec's attribute lines move
        // with it, so rtcp-fb:103 now follows rtpmap:103. The session and connection lines stay
        // where they were.
        assertEquals("v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 103 111\r\nc=IN IP4 0.0.0.0\r\na=recvonly\r\n"
                + "a=rtpmap:103 ISAC/16000\r\na=rtcp-fb:103 nack\r\n"
                + "a=rtpmap:111 opus/48000/2\r\na=fmtp:111 minptime=10\r\n", out.sdp);
        // A static payload type needs no rtpmap; an fmtp parameter may have no value.
        String tones = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 RTP/AVP 0 101\r\na=sendrecv\r\n"
                + "a=rtpmap:101 telephone-event/8000\r\na=fmtp:101 0-15\r\n";
        // A description with no ISAC passes through unchanged, including payload 0 without an
        // rtpmap and the fmtp value "0-15".
        assertEquals(tones, SdpSession.parseSdp(new SessionDescription2("offer", tones)).sdp);
        // The session lines must open the description.
        assertThrows(RuntimeException.class,
                () -> SdpSession.parseSdp(new SessionDescription2("offer", "o=- 1 2 IN IP4 x\r\n")));
    }

    @Test
    public void anOfferIsAnsweredWithTheIsacFirstCodecOrder() throws Exception {
        // The raw ArrayList and a LocalMedia with false are the only setup needed for an owner
        // that answers.
        Recorder listener = new Recorder();
        ChannelOwner owner = new ChannelOwner(new ArrayList(), new StringRes<Layout2>(new LocalMedia(false)), listener);
        // A Notice with id 7 carrying OFFER is handled as an incoming offer.
        owner.onEvent(new ChannelOwner.Notice(7, OFFER));
        settle();
        // Exactly one callback: the answer, sent back under the same id 7.
        assertEquals(1, listener.calls.size());
        String answer = listener.calls.get(0);
        assertEquals(true, answer.startsWith("answer 7 v=0"));
        // The answer repeats the ISAC-first order produced by parseSdp.
        assertEquals(true, answer.contains("m=audio 9 UDP/TLS/RTP/SAVPF 103 111\r\n"));
        // Answering makes this owner the callee.
        assertEquals(ChannelOwner.Role.CALLEE, owner.role);
    }

    @Test
    public void theCallerOffersAndAppliesOnlyTheAnswerToItsOffer() throws Exception {
        Recorder listener = new Recorder();
        ChannelOwner owner = new ChannelOwner(new ArrayList(), new StringRes<Layout2>(new LocalMedia(false)), listener);
        // A candidate that comes before the offer waits until the connection is ready.
        owner.onEvent(new ChannelOwner.Status(5, 0, "audio", "candidate:1 1 udp 1 127.0.0.1 9 typ host"));
        // The Leave event for id 5 is followed by an "offer 5" callback and then "confirm 5",
        // which makes this owner the offering side.
        owner.onEvent(new ChannelOwner.Leave(5));
        settle();
        assertEquals("confirm 5", listener.calls.get(1));
        assertEquals(true, listener.calls.get(0).startsWith("offer 5 v=0"));
        // The candidate that arrived before the offer was held and applied once the connection
        // existed.
        assertEquals(1, owner.peer.connection.remoteCandidates.size());
        // A Message from id 6, which is not the peer that was offered to, leaves the remote
        // description null.
        owner.onEvent(new ChannelOwner.Message(6, OFFER.replace("recvonly", "sendonly")));
        settle();
        assertEquals(null, owner.peer.connection.getRemoteDescription());
        // The Message from id 5 is applied as the answer: the remote description's type is ANSWER
        // although the text is OFFER.
        owner.onEvent(new ChannelOwner.Message(5, OFFER));
        settle();
        assertEquals(org.webrtc.SessionDescription.Type.ANSWER, owner.peer.connection.getRemoteDescription().type);
    }

    /** Runs the actors, the WebRTC thread and the main looper until the condition holds. */
    private static void await(java.util.function.BooleanSupplier condition) throws Exception {
        // The condition is checked before each round; after at most 250 rounds of about 20 ms
        // each, roughly five seconds, the final assertion fails.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            drainWebRtc();
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(true, condition.getAsBoolean());
    }

    private static java.util.List<String> busLog() {
        java.util.List<String> lines = new java.util.ArrayList<>();
        // Only the message text of each log item is kept, because tests match on its start or
        // contents.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CallBusActor")) lines.add(item.msg);
        return lines;
    }

    static final class Delegate implements ConnectionDelegate {
        /**
         * A CopyOnWriteArrayList is used because the actor threads append while the test thread
         * reads.
         */
        final java.util.List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void attach(long sessionId) { calls.add("attach " + sessionId); }
        public void detach() { calls.add("detach"); }
        public void onReady() { calls.add("ready"); }
        public void onActive() { calls.add("active"); }
        /**
         * Records the frame's type number, so "remote 1" would mean a frame of type 1.
         */
        public void sendFrame(long id, Block frame) { calls.add("remote " + frame.getType()); }
        public void receiveFrame(long id, Block frame) { calls.add("remote gone"); }
        public void sendPacket(Block packet) { calls.add("local " + packet.getType()); }
        public void receivePacket(Block packet) { calls.add("local gone"); }
    }


    @Test
    public void twoCallBusesExchangeOfferAnswerAndAcksThroughTheRelay() throws Exception {
        Delegate caller = new Delegate();
        Delegate callee = new Delegate();
        // The registry builds the actor from the factory and returns the Preference used to send
        // it messages; each actor gets its own path.
        Preference first = ComponentRegistry.getInstance().register(new ResourceRef.AttrRes(null,
                () -> new CallBusActor(caller, new ClientConfig(new PeerSettings()), new ActorContext()), null), "callbus/1");
        Preference second = ComponentRegistry.getInstance().register(new ResourceRef.AttrRes(null,
                () -> new CallBusActor(callee, new ClientConfig(new PeerSettings()), new ActorContext()), null), "callbus/2");
        // Both actors connect to "call-7". Waiting for "attach 1" before the callee connects gives
        // the caller session id 1 first.
        first.send(new CallBusActor.Connect("call-7"));
        await(() -> caller.calls.contains("attach 1"));
        second.send(new CallBusActor.Connect("call-7"));
        // The Answer for session 1 arriving means the full offer and answer exchange has happened.
        await(() -> busLog().stream().anyMatch(l -> l.startsWith("Message Received: struct Answer{sessionId=1, sdp=v=0")));
        java.util.List<String> log = busLog();
        // The caller advertised itself, offered once the callee was there, and acked the callee's link.
        assertEquals(true, log.contains("Message Sent: struct AdvertiseSelf{peerSettings=struct PeerSettings{enabled=false, encrypted=false}}"));
        assertEquals(true, log.stream().anyMatch(l -> l.startsWith("Message Sent: struct Request{sessionId=1, sdp=v=0")));
        assertEquals(true, log.stream().anyMatch(l -> l.startsWith("Message Received: struct Request{sessionId=1")));
        // The caller acknowledged the callee's link, which has connection id 2, with sequence 1.
        assertEquals(true, log.contains("Message Sent: struct Ack{connectionId=2, sequence=1}"));
        assertEquals(true, callee.calls.contains("attach 2"));
        // The caller's delegate was asked to send a packet of type 1.
        assertEquals(true, caller.calls.contains("local 1"));
    }

    @Test
    public void upgradeCallCarriesTheCallAndItsPeerAndNeedsThePeer() throws Exception {
        FieldWriter writer = new FieldWriter();
        // Field 1 holds call id 42 and field 2 a nested Peer.
        writer.writeInt64(1, 42);
        writer.writeMessage(2, new Peer());
        byte[] bytes = writer.toByteArray();
        UpgradeCall call = new UpgradeCall();
        call.readFrom(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(bytes, bytes.length))));
        assertEquals(2677, call.getTypeId());
        assertEquals(true, call.toString().startsWith("rpc UpgradeCall{callId=42, peer="));
        // Encoding again gives byte-for-byte the input, so reading and writing round-trip.
        assertEquals(java.util.Arrays.toString(bytes), java.util.Arrays.toString(call.toByteArray()));
        // Without a peer set, encoding throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new UpgradeCall().toByteArray());
    }

    /** Records the call requests and answers them: each call is on bus "bus-<id>". */
    static final class Server implements app.Transport {
        final java.util.List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

        public long send(Object request, Callback callback) {
            requests.add(request.toString());
            DoCall call = new DoCall();
            if (request instanceof DisconnectRequestBody) call.callId = ((DisconnectRequestBody) request).sessionId;
            else {
                callback.onResult(null);
                return requests.size();
            }
            call.peer = "bus-" + call.callId;
            callback.onResult(call);
            return requests.size();
        }

        public void cancel(long requestId) {
        }
    }

    private static Preference calls(String path, app.Transport server, CallModel... made) {
        return ComponentRegistry.getInstance().register(new ResourceRef.AttrRes(null, () -> {
            // ActorContext carries the given transport; made[0] hands the created model back to
            // the test.
            CallModel model = new CallModel(new ActorContext(null, server));
            if (made.length > 0) made[0] = model;
            return model;
        }, null), path);
    }


    @Test
    public void aCallFromTheSessionGetsItsIdFromTheServerAndTheCalleeAnswersIt() throws Exception {
        // Two accounts on the server replacement: the callee through its own link, and the caller
        // as the app's session.
        app.Transport calleeLink = MessengerApplication.connect(ServerTestSupport.server.getEndpoint());
        int callee = ServerTestSupport.signIn(calleeLink, "+12015550142");
        ServerTestSupport.signIn("+12015550141");
        Long[] id = new Long[2];
        // Two calls are placed to the same callee; n is a copy of i so the callback stores into
        // its own slot.
        for (int i = 0; i < 2; i++) {
            int n = i;
            MessengerApplication.getSession().getCallProgress(AvatarRequest.forPerson(callee)).onResult(new AsyncHelper.ResultCallback<Long>() {
                public void onSuccess(Long result) { id[n] = result; }
                public void onError(Exception e) { }
            });
        }
        await(() -> id[0] != null && id[1] != null);
        // Before any reply, the server reports the first call as ringing.
        assertEquals("ringing", ServerTestSupport.server.callState(id[0]));
        // The callee's side joins the first call's bus and takes it; it refuses the second.
        CallModel[] made = new CallModel[1];
        Preference model = calls("calls/callee", calleeLink, made);
        model.send(new CallModel.Incoming(id[0]));
        model.send(new CallModel.Incoming(id[1]));
        // The callee takes the call once both buses have started, as a user does after it rang a while.
        await(() -> made[0] != null && made[0].state(id[1]) != null
                && busLog().stream().filter(line -> line.contains("EnableConnection")).count() == 4);
        model.send(new CallModel.Reply(id[0], true));
        model.send(new CallModel.Reply(id[1], false));
        // Accepting the first call and refusing the second moves the server to accepted and ended
        // respectively.
        await(() -> "accepted".equals(ServerTestSupport.server.callState(id[0])) && "ended".equals(ServerTestSupport.server.callState(id[1])));
        await(() -> made[0].state(id[0]).phase.getValue() == CallState.IN_PROGRESS);
        // Declining an id the server does not know, 404, fails with the CALL_ID_INVALID code.
        assertEquals("CALL_ID_INVALID", ((ServiceException) ProtocolTransportTest.call(calleeLink, new DeclineRequest(404))).code);
    }

    @Test
    public void anIncomingCallIsAcceptedOrDeclinedOnce() throws Exception {
        Server server = new Server();
        CallModel[] made = new CallModel[1];
        Preference model = calls("calls/incoming", server, made);
        // Each incoming call makes one server request, so two are expected before any reply.
        model.send(new CallModel.Incoming(7));
        model.send(new CallModel.Incoming(8));
        await(() -> made[0] != null && made[0].state(8) != null && server.requests.size() == 2);
        model.send(new CallModel.Reply(7, true));
        model.send(new CallModel.Reply(8, false));
        // The accept answer comes back from the server on another thread: wait for both outcomes.
        await(() -> made[0].state(8).phase.getValue() == CallState.ENDED
                && made[0].state(7).phase.getValue() == CallState.CONNECTING);
        // A declined call takes no later answer.
        model.send(new CallModel.Reply(8, true));
        model.send(new CallModel.Reply(7, false));
        await(() -> server.requests.size() >= 4);
        // The pause gives any extra request time to arrive before the exact count of four is
        // checked.
        Thread.sleep(200);
        // A set is compared because the accept and the decline may reach the server in either
        // order.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("AcceptRequest{sessionId=7}", "DeclineRequest{sessionId=8}")),
                new java.util.HashSet<>(server.requests.subList(2, server.requests.size())));
        assertEquals(4, server.requests.size());
    }
}
