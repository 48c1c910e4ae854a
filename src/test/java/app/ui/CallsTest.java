package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.MediaStream;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    private static void drainWebRtc() throws Exception {
        WebRtc.thread.submit(() -> { }).get();
    }

    @Test
    public void microphoneSourceIsSharedWithEchoCancellationAndNoiseSuppression() {
        SharedAudioSource.instance = null;
        SharedAudioSource first = SharedAudioSource.acquire();
        SharedAudioSource second = SharedAudioSource.acquire();
        assertSame(first, second);
        assertEquals(2, second.refCount);
        assertEquals("true", first.audioSource.constraint("googEchoCancellation"));
        assertEquals("true", first.audioSource.constraint("googNoiseSuppression"));
    }

    @Test
    public void releasingTheConnectionRemovesItsStreamsOnce() throws Exception {
        PeerConnectionHolder holder = new PeerConnectionHolder(new ArrayList());
        StringRes<StreamHolder> stream = new StringRes<>(new StreamHolder(new MediaStream("local")));
        holder.addStream(stream);
        holder.release();
        drainWebRtc();
        assertEquals(true, stream.released);
        assertEquals(true, holder.connection.disposed);
        assertEquals(0, holder.connection.localStreams.size());
        // A released stream cannot be added again.
        assertThrows(RuntimeException.class, () -> new AddStreamTask(holder, stream).run());
    }

    private static final String OFFER = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
            + "m=audio 9 UDP/TLS/RTP/SAVPF 111 103\r\nc=IN IP4 0.0.0.0\r\na=recvonly\r\n"
            + "a=rtpmap:111 opus/48000/2\r\na=fmtp:111 minptime=10\r\na=rtpmap:103 ISAC/16000\r\n"
            + "a=rtcp-fb:103 nack\r\n";

    @Test
    public void sdpCodecsPutIsacFirstAndKeepTheRest() {
        SessionDescription2 out = SdpSession.parseSdp(new SessionDescription2("offer", OFFER));
        assertEquals("offer", out.type);
        assertEquals("v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 103 111\r\nc=IN IP4 0.0.0.0\r\na=recvonly\r\n"
                + "a=rtpmap:103 ISAC/16000\r\na=rtcp-fb:103 nack\r\n"
                + "a=rtpmap:111 opus/48000/2\r\na=fmtp:111 minptime=10\r\n", out.sdp);
        // The session lines must open the description.
        assertThrows(RuntimeException.class,
                () -> SdpSession.parseSdp(new SessionDescription2("offer", "o=- 1 2 IN IP4 x\r\n")));
    }
}
