package app.ui;

import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile screens, each started as the program starts it, up to the hidden step it stops at. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** The stack passes through the given line of the file. */
    static void assertStopsAt(Throwable e, String file, int line) {
        for (StackTraceElement element : e.getStackTrace()) {
            if (file.equals(element.getFileName()) && element.getLineNumber() == line) {
                return;
            }
        }
        throw new AssertionError(file + ":" + line + " is not on the stack", e);
    }

    private static Intent intent(Class<?> activity) {
        return new Intent(RuntimeEnvironment.getApplication(), activity);
    }

    @Test
    public void profileByIdAndByDeepLinkStopsAtTheHiddenExtraKey() {
        // The group screens open a user's profile through Navigator; a link opens it with the id in its path.
        Intent byId = Navigator.profileIntent(7, RuntimeEnvironment.getApplication());
        Intent byLink = intent(UserProfileActivity.class).setData(Uri.parse("https://example.invalid/u/7"));
        for (Intent start : new Intent[]{byId, byLink}) {
            UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                    () -> Robolectric.buildActivity(UserProfileActivity.class, start).setup());
            assertStopsAt(e, "UserProfileActivity.java", 37);
        }
        // The fragment it hosts names its argument with a hidden string too.
        assertStopsAt(assertThrows(ArrayIndexOutOfBoundsException.class, () -> ProfileFragment.newInstance(7)),
                "ProfileFragment.java", 54);
    }

    @Test
    public void renameStopsAtTheHiddenExtraKey() {
        // EditNameActivity.java:40 reads the key of its mode extra from a hidden string keyed on a resource string.
        Resources.NotFoundException e = assertThrows(Resources.NotFoundException.class,
                () -> Robolectric.buildActivity(EditNameActivity.class, intent(EditNameActivity.class)).setup());
        assertStopsAt(e, "EditNameActivity.java", 40);
    }

    @Test
    public void aboutStopsAtTheHiddenExtraKey() {
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                () -> Robolectric.buildActivity(AboutActivity.class, intent(AboutActivity.class)).setup());
        assertStopsAt(e, "AboutActivity.java", 32);
    }

    @Test
    public void avatarStopsAtItsHiddenExtraKeys() {
        // The intents of the avatar screen carry the peer under a hidden key; started bare, it reads that key.
        assertStopsAt(assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> AvatarActivity.createPersonIntent(7, RuntimeEnvironment.getApplication())), "AvatarActivity.java", 58);
        assertStopsAt(assertThrows(Resources.NotFoundException.class,
                () -> Robolectric.buildActivity(AvatarActivity.class, intent(AvatarActivity.class)).setup()),
                "AvatarActivity.java", 67);
        // The photo picker (camera, gallery or remove, then crop) reads its extra under a hidden key too.
        ArrayIndexOutOfBoundsException e = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(PhotoPickerActivity.class, intent(PhotoPickerActivity.class)).setup());
        assertStopsAt(e, "PhotoPickerActivity.java", 35);
    }
}
