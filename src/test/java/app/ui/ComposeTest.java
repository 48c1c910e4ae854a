package app.ui;

import static app.ui.SettingsScreensTest.assertStopsAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComposeTest {

    @Test
    public void quoteBarStopsWhereItsFragmentIsMade() {
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class, QuoteFragment::new);
        assertStopsAt(e, "ProgressFragment.java", 34);
    }

    @Test
    public void emojiPanelStopsAtItsHiddenServiceName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        ArrayIndexOutOfBoundsException e = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> new ClearEditTextHelper(activity, field));
        assertStopsAt(e, "KeyboardPanel.java", 192);
    }

    @Test
    public void panelPaddingFollowsTheKeyboardState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaddingFrameLayout frame = new PaddingFrameLayout(activity);
        RelativeLayout container = new RelativeLayout(activity);
        container.setId(R.id.container);
        frame.addView(container);
        frame.paddingApplied = true;
        frame.bottomPadding = 120;
        layout(frame);
        assertEquals(120, container.getPaddingBottom());
        assertEquals(true, frame.paddingPending);

        frame.paddingApplied = false;
        layout(frame);
        assertEquals(0, container.getPaddingBottom());
        assertEquals(false, frame.paddingPending);
    }

    @Test
    public void selectionChangesReachEachListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectionEditText field = new SelectionEditText(activity);
        field.setText("hello");
        int[] calls = {0};
        field.listeners.add(() -> calls[0]++);
        field.setSelection(2);
        assertEquals(1, calls[0]);
    }

    private static void layout(View view) {
        view.requestLayout();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
