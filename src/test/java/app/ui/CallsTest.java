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
}
