/*
 * Exercises the start screens' custom views in a fresh activity per test. The avatar frame loads a
 * local PNG and is redrawn until its centre pixel turns red. Initials, the toggle checkbox and the
 * placeholder view are expected to throw at given frames. The rationale dialog should show its
 * message and one icon, and throws when given two. A small AsyncLayoutView subclass checks that,
 * after two quick data changes, only the newest background result reaches onLayoutResult.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartViewsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * This version keeps the innermost frame from the file. If none matches, at stays null and the
     * comparison throws a NullPointerException instead of an assertion message.
     */
    private static void assertStopsAt(Throwable e, String file, int line) {
        StackTraceElement at = null;
        for (StackTraceElement element : e.getStackTrace()) {
            if (file.equals(element.getFileName())) { at = element; break; }
        }
        assertEquals(file + ":" + line, at.getFileName() + ":" + at.getLineNumber());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFrameShowsALocalImageFile() throws Exception {
        File file = File.createTempFile("avatar", ".png");
        Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // PNG is lossless, so the quality argument has no effect and the file decodes back to pure
        // red.
        try (FileOutputStream out = new FileOutputStream(file)) { red.compress(Bitmap.CompressFormat.PNG, 100, out); }
        AvatarFrameView frame = new AvatarFrameView(activity);
        frame.setupAvatar(100);
        activity.setContentView(frame);
        frame.avatarView.loadFile(file.getPath());
        Bitmap shot = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Loading the file finishes asynchronously, so this polls up to 300 times with 10 ms
        // sleeps, about 3 s. Each round runs due main-looper tasks, then measures, lays out and
        // redraws the frame into the shot.
        for (int i = 0; i < 300 && shot.getPixel(50, 50) != Color.RED; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            // 1 << 30 is MeasureSpec.EXACTLY, so both dimensions are measured as exactly 100 px.
            frame.measure(100 | 1 << 30, 100 | 1 << 30);
            frame.layout(0, 0, 100, 100);
            frame.draw(new Canvas(shot));
        }
        assertEquals(Color.RED, shot.getPixel(50, 50));
        // Loading by name with a null first argument reaches the same InitialsDrawable frame that
        // the direct constructor test expects.
        Throwable e = assertThrows(UnsupportedOperationException.class,
                () -> frame.avatarView.loadAvatar(null, "Ada Lovelace", 3));
        assertStopsAt(e, "InitialsDrawable.java", 117);
    }

    @Test
    public void initialsStopAtTheHiddenSeparator() {
        Throwable e = assertThrows(UnsupportedOperationException.class,
                () -> new InitialsDrawable("Ada Lovelace", 3, 18f, activity));
        assertStopsAt(e, "InitialsDrawable.java", 117);
    }

    @Test
    public void toggleCheckBoxStopsAtItsHiddenAnimatorProperty() {
        Throwable e = assertThrows(StringIndexOutOfBoundsException.class, () -> new ToggleCheckBox(activity));
        assertStopsAt(e, "ToggleCheckBox.java", 186);
    }

    @Test
    public void placeholderViewStopsAtTheHiddenThemeLookup() {
        Throwable e = assertThrows(UnsupportedOperationException.class, () -> new PlaceholderView(activity));
        assertStopsAt(e, "PlaceholderView.java", 41);
    }

    @Test
    public void rationaleDialogShowsTheMessageAndIcon() {
        AlertDialog dialog = RationaleDialogFactory.buildRationaleDialog(activity, "Needed to record voice",
                R.drawable.indicator_offline).show();
        TextView message = dialog.findViewById(R.id.message);
        assertTrue(dialog.isShowing());
        assertEquals("Needed to record voice", message.getText().toString());
        // One drawable id should put exactly one child in the header container. The two-icon call
        // below is expected to throw instead.
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.header_container)).getChildCount());
        dialog.dismiss();
        Throwable e = assertThrows(UnsupportedOperationException.class, () -> RationaleDialogFactory
                .buildRationaleDialog(activity, "x", R.drawable.indicator_offline, R.drawable.indicator_offline));
        assertStopsAt(e, "RationaleDialogFactory.java", 47);
    }

    static class LengthView extends AsyncLayoutView<String, Integer> {
        LengthView(Activity context) { super(context); }

        @Override
        public Integer layoutInBackground(String data, int width) { return data.length() * 1000 + width; }

        /**
         * This records every result handed to onLayoutResult, so a stale delivery would show up as
         * an extra entry.
         */
        final java.util.List<Integer> delivered = new java.util.ArrayList<>();

        @Override
        public void onLayoutResult(Integer layout) { delivered.add(layout); }
    }

    @Test
    public void asyncLayoutDeliversOnlyTheNewestResult() throws Exception {
        LengthView view = new LengthView(activity);
        // Laying out first fixes the width at 7 before any data arrives.
        view.layout(0, 0, 7, 10);
        view.setData("ab", false);
        view.setData("abcd", false);
        // This polls up to 100 times with 10 ms sleeps until the view's stored result is the one
        // for "abcd".
        for (int i = 0; i < 100 && !Integer.valueOf(4007).equals(view.layoutResult); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // A list holding only 4007 shows the result for "ab" was never delivered.
        assertEquals(java.util.List.of(4007), view.delivered);
    }
}
