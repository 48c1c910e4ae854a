package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Media jobs, each started as the program starts it, up to the hidden step it stops at. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private static final Context context = RuntimeEnvironment.getApplication();

    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(true, condition.getAsBoolean());
    }

    /** Records what a player reports, one line each. */
    static final class Events implements AudioPlayerService.PlayerListener {
        final List<String> seen = new CopyOnWriteArrayList<>();

        public void onStart(String path) { seen.add("start " + new File(path).getName()); }
        public void onPause(String path) { seen.add("pause " + new File(path).getName()); }
        public void onProgress(String path, float f) { seen.add("progress " + f); }
        public void onProgressUpdate(String path, float f) { seen.add("update " + new File(path).getName()); }
        public void onError(String path) { seen.add("error " + new File(path).getName()); }
    }

    @Test
    public void audioPlaysThroughMediaPlayerReportsProgressAndPauses() throws Exception {
        // The playback router names its two players with hidden strings (AudioPlayerService.java:81).
        ProfileTest.assertStopsAt(assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> new AudioPlayerService(context).preStart()), "AudioPlayerService.java", 81);
        // The MediaPlayer player that it routes a voice message to, on the actor runtime.
        File voice = tmp.newFile("voice.m4a");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(voice)),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        Events events = new Events();
        AudioPlayer[] made = new AudioPlayer[1];
        Preference player = ComponentRegistry.getInstance().register(new ResourceRef.AttrRes(null, () -> {
            made[0] = new AudioPlayer(context, events);
            return made[0];
        }, null), "media/audio");
        player.send(new AudioPlayer.PlayEvent(voice.getPath()), null);
        await(() -> events.seen.contains("update voice.m4a"));
        assertEquals("start voice.m4a", events.seen.get(0));
        // Play again while playing pauses.
        player.send(new AudioPlayer.PlayEvent(voice.getPath()), null);
        await(() -> made[0].state == 2);
        assertFalse(made[0].player.isPlaying());
        // Played again after the pause's last tick, progress goes on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        events.seen.clear();
        player.send(new AudioPlayer.PlayEvent(voice.getPath()), null);
        await(() -> events.seen.contains("update voice.m4a"));
        // A track that played to its end plays again.
        await(() -> events.seen.contains("pause voice.m4a"));
        player.send(new AudioPlayer.PlayEvent(voice.getPath()), null);
        await(() -> events.seen.contains("start voice.m4a"));
        // A file that MediaPlayer cannot open is reported as an error.
        player.send(new AudioPlayer.LoadEvent(new File(tmp.getRoot(), "missing.ogg").getPath()), null);
        await(() -> events.seen.contains("error missing.ogg"));
    }

    @Test
    public void documentImageStopsAtTheHiddenSessionLookup() {
        CachedImageView view = new CachedImageView(context);
        DocumentReference document = new DocumentReference();
        ProfileTest.assertStopsAt(assertThrows(UnsupportedOperationException.class, () -> view.loadImage(document)),
                "CachedImageView.java", 83);
    }

    @Test
    public void avatarFallbackReusesTheWrittenFile() throws Exception {
        // The file name's suffix is a hidden string that decodes to nothing here, so the cached file is the image itself.
        File image = tmp.newFile("avatar.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        File[] ready = new File[1];
        new FileDownloadProcessor().onEvent(new FileDownloadProcessor.DownloadRequest(image.getPath(), file -> ready[0] = file));
        assertEquals(image.getPath(), ready[0].getPath());
        // Without a file to decode the loader stops at its hidden message (FileBitmapLoader.java:71).
        File missing = new File(tmp.getRoot(), "none.png");
        ProfileTest.assertStopsAt(assertThrows(ArrayIndexOutOfBoundsException.class, () -> new FileDownloadProcessor()
                .onEvent(new FileDownloadProcessor.DownloadRequest(missing.getPath(), file -> { }))), "FileBitmapLoader.java", 71);
    }
}
