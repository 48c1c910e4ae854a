package app.ui;

import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 12: the profile screens, each started as the program starts it, up to the hidden step it stops at. */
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
    public void photoPickerStopsAtTheHiddenExtraKey() {
        ArrayIndexOutOfBoundsException e = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(PhotoPickerActivity.class, intent(PhotoPickerActivity.class)).setup());
        assertStopsAt(e, "PhotoPickerActivity.java", 35);
    }
}
