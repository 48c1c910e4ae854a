package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.Transport;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Uploads and downloads of file parts against a file server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class FileTransfersTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    private final AtomicInteger running = new AtomicInteger();
    private final AtomicInteger mostRunning = new AtomicInteger();
    private final List<String> failOnce = Collections.synchronizedList(new ArrayList<>());
    private CountDownLatch hold = new CountDownLatch(0);
    private final List<Long> commits = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", this::serve);
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        server.start();
        HttpFileClient.instance = new HttpFileClient("http://127.0.0.1:" + server.getAddress().getPort() + "/files/");
    }

    @After
    public void stopServer() {
        hold.countDown();
        server.stop(0);
        HttpFileClient.instance = null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String range = exchange.getRequestHeaders().getFirst("Range");
        byte[] answer = new byte[0];
        int status = 200;
        if (failOnce.remove(path + " " + range)) {
            status = 503;
        } else if (exchange.getRequestMethod().equals("PUT")) {
            mostRunning.accumulateAndGet(running.incrementAndGet(), Math::max);
            try {
                hold.await();
                Thread.sleep(150);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            stored.put(path, exchange.getRequestBody().readAllBytes());
            running.decrementAndGet();
        } else {
            byte[] file = stored.get(path);
            if (file == null) {
                status = 404;
            } else {
                String[] bounds = range.substring("bytes=".length()).split("-");
                int from = Integer.parseInt(bounds[0]);
                int to = Math.min(file.length - 1, Integer.parseInt(bounds[1]));
                answer = java.util.Arrays.copyOfRange(file, from, to + 1);
                status = 206;
            }
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }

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

    private Preference uploadManager() {
        Transport server = new Transport() {
            @Override
            public long send(Object request, Callback callback) {
                commits.add(((CommitFileUpload) request).upload.id);
                callback.onResult(null);
                return commits.size();
            }

            @Override
            public void cancel(long requestId) {
            }
        };
        ActorContext context = new ActorContext(null, server);
        return ComponentRegistry.getInstance().register(new ResourceRef.AttrRes(null,
                () -> new UploadTaskManager(context), null), "test/upload/manager_" + IdGenerator.nextId());
    }

    private static Preference requester(List<Object> received) {
        return ComponentRegistry.getInstance().register(new ResourceRef.AttrRes(null, () -> new Session() {
            @Override
            public void onEvent(Object message) {
                received.add(message);
            }
        }, null), "test/upload/requester_" + IdGenerator.nextId());
    }

    @Test
    public void uploadsRunTwoAtOncePartByPartAndAreCommitted() throws Exception {
        Preference manager = uploadManager();
        List<Object> received = Collections.synchronizedList(new ArrayList<>());
        Preference requester = requester(received);
        Heard third = new Heard();
        File[] files = {file("a.bin", 100_000), file("b.bin", 70_000), file("c.bin", 1_000)};
        for (int i = 0; i < 3; i++) {
            manager.send(new UploadTaskManager.TaskAddEvent(101 + i, files[i].getPath(), files[i].getName()), requester);
        }
        manager.send(new UploadTaskManager.TaskListenEvent(103, third), null);

        await(() -> received.size() == 3);
        assertEquals(2, mostRunning.get());
        assertEquals(3, commits.size());
        assertArrayEquals(Files.readAllBytes(files[0].toPath()), concat(stored.get("/files/upload/101/0"), stored.get("/files/upload/101/1")));
        assertArrayEquals(Files.readAllBytes(files[2].toPath()), stored.get("/files/upload/103/0"));
        // The third waited for a free slot, then went 0 -> 1 and completed; its file counts as on the device.
        assertEquals(List.of("progress 0.0", "progress 1.0", "completed"), third.events);
        assertEquals(files[2].getPath(), MessengerApplication.getSession().client.transfers.downloadCache.get(103).fileName);
        UploadTaskManager.TaskErrorEvent done = (UploadTaskManager.TaskErrorEvent) received.get(2);
        assertEquals(103, done.cancelData.id);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    @Test
    public void pauseResumeAndCancelOfQueuedUploads() throws Exception {
        hold = new CountDownLatch(1);
        Preference manager = uploadManager();
        List<Object> received = Collections.synchronizedList(new ArrayList<>());
        Preference requester = requester(received);
        Heard first = new Heard();
        Heard third = new Heard();
        for (int i = 1; i <= 3; i++) {
            File f = file(i + ".bin", 500);
            manager.send(new UploadTaskManager.TaskAddEvent(i, f.getPath(), f.getName()), requester);
        }
        manager.send(new UploadTaskManager.TaskListenEvent(1, first), null);
        manager.send(new UploadTaskManager.TaskListenEvent(3, third), null);
        manager.send(new UploadTaskManager.TaskRemoveEvent(3), null);   // pause the waiting one
        manager.send(new UploadTaskManager.TaskCancelEvent(1), null);   // cancel a running one
        manager.send(new UploadTaskManager.TaskListenerEvent(3, third), null);
        manager.send(new UploadTaskManager.TaskListenerEvent(9, third), null);
        await(() -> third.events.size() == 4 && first.events.size() == 2);
        assertEquals(List.of("progress 0.0", "stopped"), first.events);
        // Listened while waiting (not paused, progress 0), paused, asked while paused, asked for an unknown id.
        assertEquals(List.of("progress 0.0", "stopped", "stopped", "stopped"), third.events);

        manager.send(new UploadTaskManager.TaskIdEvent(3), null);      // resume
        hold.countDown();
        await(() -> received.size() == 2);
        assertEquals("progress 0.0", third.events.get(4));
        assertEquals("completed", third.events.get(third.events.size() - 1));
        assertEquals(List.of(2L, 3L), new ArrayList<>(new java.util.TreeSet<>(commits)));
    }

    private static DocumentReference document(long id, int size) {
        DocumentReference document = new DocumentReference();
        document.source = new MessageSource2(id);
        document.id = id;
        document.size = size;
        return document;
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

    @Test
    public void documentDownloadsInPartsWithProgressAndRetriesAServerError() throws Exception {
        byte[] content = new byte[150_000];
        new Random(7).nextBytes(content);
        long id = 500 + IdGenerator.nextId();
        stored.put("/files/download/" + id, content);
        failOnce.add("/files/download/" + id + " bytes=65536-131072");
        Download listener = new Download();
        // The device has been up a while: the first part's progress is reported at once, later ones at most once a second.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));

        CallOperation operation = MessengerApplication.getSession().requestAvatar(document(id, content.length), true, listener);
        await(() -> listener.file != null);

        assertEquals(3, listener.file.getCount());
        assertTrue(listener.file.isValid());
        assertArrayEquals(content, Files.readAllBytes(new File(listener.file.getName()).toPath()));
        assertEquals(0f, listener.progress.get(0), 0f);
        assertTrue(listener.progress.size() >= 2);
        assertTrue(failOnce.isEmpty());
        operation.cancel();
    }

    @Test
    public void missingFileFailsTheDownloadAndAnUnstartedOneReportsNotLoaded() throws Exception {
        Download missing = new Download();
        Download notStarted = new Download();
        MessengerApplication.getSession().requestAvatar(document(900 + IdGenerator.nextId(), 10), true, missing);
        MessengerApplication.getSession().requestAvatar(document(950 + IdGenerator.nextId(), 10), false, notStarted);
        await(() -> missing.stopped && notStarted.stopped);
        assertEquals(null, missing.file);
    }
}
