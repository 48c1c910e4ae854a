/*
 * Tests how the photo viewer, the shared-media screen and its grid and document tabs are started;
 * each is expected to throw before it finishes. Each case checks two frames. ChatTest.stop gives
 * the innermost "file:line" of the throw, and ProfileTest.assertStopsAt confirms the program line
 * passed on the way there. Both adapters read the message source of person 9 through messages().
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The photo viewer, a chat's shared media and its documents, as the program opens them. */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {
    /**
     * The message source of the chat with person 9, keyed by AvatarRequest.forPerson; the grid and
     * document adapters are both built over it.
     */
    private static DataSource<ChatItem> messages() {
        return MessengerApplication.getSession().getMessageSource(AvatarRequest.forPerson(9));
    }

    @Test
    public void photoViewerOpensFromAPictureAndStopsAtItsHiddenExtraKeys() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opening a picture path through showSnackbar starts PictureActivity, so the throw comes
        // from inside that activity.
        Throwable thrown = assertThrows(Throwable.class, () -> IntentFactory.showSnackbar(host, new View(host), "/sdcard/photo.jpg", 9));
        assertEquals("PictureActivity.java:502", ChatTest.stop(thrown));
        ProfileTest.assertStopsAt(thrown, "PictureActivity.java", 52);
        // Started with the extras under other keys it stops where it reads them.
        Intent intent = new Intent(host, PictureActivity.class).putExtra("path", "/sdcard/photo.jpg");
        thrown = assertThrows(Throwable.class, () -> Robolectric.buildActivity(PictureActivity.class, intent).setup());
        assertEquals("PictureActivity.java:502", ChatTest.stop(thrown));
        ProfileTest.assertStopsAt(thrown, "PictureActivity.java", 84);
    }

    @Test
    public void sharedMediaOpensFromTheProfileAndItsTabsStopAtHiddenSteps() {
        Intent intent = SharedMediaIntents.create(9, RuntimeEnvironment.getApplication());
        // The peer is stored as AvatarRequest.toValue(), a long, and is read back with
        // getLongExtra; the 0 default would show the value missing.
        assertEquals(AvatarRequest.forPerson(9).toValue(), intent.getLongExtra("", 0));
        Throwable thrown = assertThrows(Throwable.class, () -> Robolectric.buildActivity(SharedMediaActivity.class, intent).setup());
        assertEquals("SharedMediaActivity.java:57", ChatTest.stop(thrown));
        // The photo grid tab, its cell, and the documents tab.
        thrown = assertThrows(Throwable.class, () -> MediaGridFragment.newInstance(AvatarRequest.forPerson(9), 1));
        assertEquals("ProgressFragment.java:34", ChatTest.stop(thrown));
        ProfileTest.assertStopsAt(thrown, "MediaGridFragment.java", 19);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoGridAdapter grid = new PhotoGridAdapter(messages(), host, null);
        // View type 1 builds a MediaItemHolder, and its creation throws before any cell is bound.
        thrown = assertThrows(Throwable.class, () -> grid.onCreateViewHolder(new FrameLayout(host), 1));
        assertEquals("MediaItemHolder.java:359", ChatTest.stop(thrown));
        ProfileTest.assertStopsAt(thrown, "MediaItemHolder.java", 83);
    }

    @Test
    public void documentRowStopsAtItsHiddenThemeColours() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DocsAdapter documents = new DocsAdapter(messages(), host);
        // View type 2 builds a DocumentHolder row, which throws while it is being created.
        Throwable thrown = assertThrows(Throwable.class, () -> documents.onCreateViewHolder(new FrameLayout(host), 2));
        assertEquals("DocumentHolder.java:263", ChatTest.stop(thrown));
        ProfileTest.assertStopsAt(thrown, "DocumentHolder.java", 48);
    }
}
