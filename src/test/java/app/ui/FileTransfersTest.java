package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Uploads and downloads of file parts through the session's managers against the server replacement's file server. */
@RunWith(RobolectricTestRunner.class)
public class FileTransfersTest extends ServerTestSupport {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File file(String name, int size) throws IOException {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        File f = tmp.newFile(name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** What an upload's listener heard, in order. */
    static final class Heard implements ProgressCallback {
        final List<String> events = Collections.synchronizedList(new ArrayList<>());

        @Override public void onStopped() { events.add("stopped"); }
        @Override public void onProgress(float progress) { events.add("progress " + progress); }
        @Override public void onCompleted() { events.add("completed"); }
    }

    private static Preference uploads() {
        return MessengerApplication.getSession().client.transfers.uploadManager;
    }

    private static Preference requester(List<Object> received) {
        return ComponentRegistry.getInstance().register(new ResourceRef.AttrRes(null, () -> new Session() {
            @Override
            public void onEvent(Object message) {
                received.add(message);
            }
        }, null), "test/upload/requester_" + IdGenerator.nextId());
    }

    /** What a download's listener heard; onError hands over the downloaded file. */
    static final class Download implements OperationListener {
        final List<Float> progress = Collections.synchronizedList(new ArrayList<>());
        volatile Container file;
        volatile boolean stopped;

        @Override public void onProgress(float value) { progress.add(value); }
        @Override public void onError(Container each) { file = each; }
        @Override public void onFinished() { stopped = true; }
    }

    private static DocumentReference document(long id, int size) {
        DocumentReference document = new DocumentReference();
        document.source = new MessageSource2(id);
        document.id = id;
        document.size = size;
        return document;
    }

    @Test
    public void anUploadGoesPartByPartIsCommittedAndDownloadsAgainByteForByte() throws Exception {
        long id = 100 + IdGenerator.nextId();
        long small = id + 1;
        File[] files = {file("a.bin", 150_000), file("c.bin", 1_000)};
        List<Object> received = Collections.synchronizedList(new ArrayList<>());
        Preference requester = requester(received);
        Heard heard = new Heard();
        uploads().send(new UploadTaskManager.TaskAddEvent(id, files[0].getPath(), files[0].getName()), requester);
        uploads().send(new UploadTaskManager.TaskAddEvent(small, files[1].getPath(), files[1].getName()), requester);
        uploads().send(new UploadTaskManager.TaskListenEvent(small, heard), null);
        ServerTestSupport.await(() -> received.size() == 2);
        assertEquals(List.of("progress 0.0", "progress 1.0", "completed"), heard.events);
        // The uploaded file counts as on the device.
        assertEquals(files[1].getPath(), MessengerApplication.getSession().client.transfers.downloadCache.get(small).fileName);

        // Gone from the device, the file downloads from the server's address, in three parts with progress.
        byte[] content = Files.readAllBytes(files[0].toPath());
        assertTrue(files[0].delete());
        Download listener = new Download();
        // The device has been up a while: the first part's progress is reported at once, later ones at most once a second.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
        CallOperation operation = MessengerApplication.getSession().requestAvatar(document(id, content.length), true, listener);
        ServerTestSupport.await(() -> listener.file != null);
        assertEquals(3, listener.file.getCount());
        assertTrue(listener.file.isValid());
        assertArrayEquals(content, Files.readAllBytes(new File(listener.file.getName()).toPath()));
        assertEquals(0f, listener.progress.get(0), 0f);
        operation.cancel();

        // Addresses asked for meanwhile go together; a batch with a file the server does not hold fails for each file.
        FileUrlLoader loader = new FileUrlLoader(MessengerApplication.getSession().network.api);
        List<Object> outcome = Collections.synchronizedList(new ArrayList<>());
        loader.load(id, 0L).onSuccess(outcome::add);
        // Held as out, even when its answer came at once, while the next two are asked for.
        loader.loading = true;
        loader.load(small, 0L).onFailure(e -> outcome.add("small " + ((ServiceException) e).code));
        loader.load(id + 5_000, 0L).onFailure(e -> outcome.add("unknown " + ((ServiceException) e).code));
        loader.loading = false;
        loader.processQueue();
        ServerTestSupport.await(() -> outcome.size() == 3);
        assertEquals(List.of(ServerTestSupport.server.getFilesUrl() + "download/" + id,
                "small FILE_ID_INVALID", "unknown FILE_ID_INVALID"), outcome);

        // An answer that has no entry for a file rejects that file.
        loader.loading = true;
        loader.load(id, 0L).onFailure(e -> outcome.add("no entry"));
        ArrayList<FileUrlLoader.Request> batch = new ArrayList<>(loader.queue);
        loader.queue.clear();
        new UrlLoadSuccessCallback(loader, batch).onResult(new FileUrlsResponse(new ArrayList<>()));
        ServerTestSupport.await(() -> outcome.size() == 4);
    }

    @Test
    public void pauseResumeAndCancelOfQueuedUploads() throws Exception {
        long base = 10 * IdGenerator.nextId();
        List<Object> received = Collections.synchronizedList(new ArrayList<>());
        Preference requester = requester(received);
        Heard first = new Heard();
        Heard third = new Heard();
        for (int i = 1; i <= 3; i++) {
            // Two uploads of many parts run while the manager takes the events below; the third waits.
            File f = file(i + ".bin", i < 3 ? 4_000_000 : 500);
            uploads().send(new UploadTaskManager.TaskAddEvent(base + i, f.getPath(), f.getName()), requester);
        }
        uploads().send(new UploadTaskManager.TaskListenEvent(base + 1, first), null);
        uploads().send(new UploadTaskManager.TaskListenEvent(base + 3, third), null);
        uploads().send(new UploadTaskManager.TaskRemoveEvent(base + 3), null);   // pause the waiting one
        uploads().send(new UploadTaskManager.TaskCancelEvent(base + 1), null);   // cancel a running one
        uploads().send(new UploadTaskManager.TaskListenerEvent(base + 3, third), null);
        uploads().send(new UploadTaskManager.TaskListenerEvent(base + 9, third), null);
        ServerTestSupport.await(() -> third.events.size() == 4 && first.events.size() == 2);
        assertEquals(List.of("progress 0.0", "stopped"), first.events);
        // Listened while waiting (not paused, progress 0), paused, asked while paused, asked for an unknown id.
        assertEquals(List.of("progress 0.0", "stopped", "stopped", "stopped"), third.events);

        uploads().send(new UploadTaskManager.TaskIdEvent(base + 3), null);      // resume
        ServerTestSupport.await(() -> received.size() == 2);
        assertEquals("progress 0.0", third.events.get(4));
        assertEquals("completed", third.events.get(third.events.size() - 1));
        // The cancelled upload was never committed: the server holds no file of its id.
        assertEquals("FILE_ID_INVALID", ((ServiceException) ProtocolTransportTest.call(
                new FileUrlsRequest(new long[] {base + 1}, new long[] {0}))).code);
        assertTrue(ProtocolTransportTest.call(new FileUrlsRequest(new long[] {base + 2, base + 3}, new long[2])) instanceof FileUrlsResponse);
    }

    @Test
    public void missingFileFailsTheDownloadAndAnUnstartedOneReportsNotLoaded() throws Exception {
        Download missing = new Download();
        Download notStarted = new Download();
        MessengerApplication.getSession().requestAvatar(document(900 + IdGenerator.nextId(), 10), true, missing);
        MessengerApplication.getSession().requestAvatar(document(950 + IdGenerator.nextId(), 10), false, notStarted);
        ServerTestSupport.await(() -> missing.stopped && notStarted.stopped);
        assertEquals(null, missing.file);
    }
}
