/*
 * Verifies that CallSession and ProgressRelay post listener callbacks to the Android main looper
 * instead of calling them directly. Nothing is recorded until Robolectric's ShadowLooper idles the
 * main looper, and then the events appear in the order they were raised.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Transfer and compression reports reach their listeners on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class FilesProgressTest {

    @Test
    public void compressionWatchMapsProgressToConnectedAndEndToEnded() {
        List<String> heard = new ArrayList<>();
        // CallSession turns ringing into onRinging, a progress report into onConnected and the end
        // into onEnded. The 0.4 value itself is not passed to the listener.
        CallSession watch = new CallSession(7L, new CallListener2() {
            @Override public void onRinging() { heard.add("ringing"); }
            @Override public void onConnected() { heard.add("connected"); }
            @Override public void onEnded() { heard.add("ended"); }
        }, new ClientContext());
        watch.notifyRinging();
        watch.notifyProgress(0.4f);
        watch.notifyEnded();
        assertTrue("nothing is heard before the main thread runs", heard.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("ringing", "connected", "ended"), heard);
    }

    @Test
    public void relayHandsEachTransferEventToTheMainThreadWithItsValue() throws Exception {
        List<String> heard = new ArrayList<>();
        Container file = FileContainer.of(new java.io.File("a.bin"));
        ProgressRelay relay = new ProgressRelay(null, new OperationListener() {
            @Override public void onProgress(float value) { heard.add("progress " + value); }
            @Override public void onError(Container each) { heard.add("done " + each.getName()); }
            @Override public void onFinished() { heard.add("finished"); }
        });
        // The relay is driven from another thread, and join waits for it to end. The empty list
        // afterwards shows each call was queued, not run on the worker.
        Thread worker = new Thread(() -> {
            relay.onProgress(0.25f);
            relay.onError(file);
            relay.onFinished();
        });
        worker.start();
        worker.join();
        assertTrue(heard.isEmpty());
        ShadowLooper.idleMainLooper();
        // A float of 0.25 prints as 0.25. onError is used here to report the file, whose name
        // follows "done ".
        assertEquals(List.of("progress 0.25", "done " + file.getName(), "finished"), heard);
    }
}
