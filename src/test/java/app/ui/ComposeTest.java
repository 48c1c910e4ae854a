/*
 * Runs the compose-area views and helpers under Robolectric and checks either what they do or
 * where their setup throws. Tests that expect a failure catch it with assertThrows and pass it to
 * assertStopsAt from SettingsScreensTest, which pins the file and line the stack went through. The
 * other tests drive views directly with synthetic touch events, forced layout passes or advanced
 * looper time, then assert counters, padding, heights, search results or written file sizes. The
 * member-search test writes into the shared session from MessengerApplication.getSession(). The
 * private helpers at the end read a file head, pick one stack frame of a file, and force a 480 by
 * 800 layout.
 */
package app.ui;

import static app.ui.SettingsScreensTest.assertStopsAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ComposeTest {

    @Test
    public void quoteBarStopsWhereItsFragmentIsMade() {
        // assertThrows hands back the exception so its stack trace can be checked next.
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class, QuoteFragment::new);
        assertStopsAt(e, "ProgressFragment.java", 34);
    }

    @Test
    public void attachmentPickerStopsWhereItsFragmentIsMade() {
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class, MediaPickerActivity::new);
        assertStopsAt(e, "ProgressFragment.java", 34);
    }

    @Test
    public void inputBarStopsAtTheEmojiPanelsHiddenServiceName() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit straight away.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the fragment's lifecycle synchronously, so the failure surfaces inside
        // this lambda rather than on a later looper pass.
        ArrayIndexOutOfBoundsException e = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> activity.getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, new InputBarFragment()).commitNow());
        // Both frames must appear: the KeyboardPanel failure is reached while the InputBarFragment
        // is being built.
        assertStopsAt(e, "KeyboardPanel.java", 192);
        assertStopsAt(e, "InputBarFragment.java", 158);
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
    public void stickerGridStopsAtTheHiddenSessionLookup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HistoryPanel panel = new HistoryPanel(false, activity);
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                () -> new GridPanelView(activity, panel));
        // The adapter's frame must be reached from the GridPanelView constructor.
        assertStopsAt(e, "PageGridAdapter.java", 193);
        assertStopsAt(e, "GridPanelView.java", 45);
    }

    @Test
    public void heldDeleteKeyRepeatsFasterAndATapDeletesOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HistoryPanel panel = new HistoryPanel(false, activity);
        activity.setContentView(panel);
        // A one-element array lets the anonymous listener raise a count that the test body reads
        // afterwards.
        int[] deletes = {0};
        panel.setListener(new HistoryPanel.Listener() {
            public boolean deleteChar() {
                deletes[0]++;
                return true;
            }

            public void insertText(String text) {
            }

            public void showConfirmDialog() {
            }

            public void notifyResult(ChatEvent event) {
            }
        });
        View key = HistoryPanel.access$3400(panel);
        // A press with no release, so repeats are driven only by advancing the main looper below.
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The first delete lands within 500 ms of looper time, the second within the next 400 and
        // the third within 300 more, which pins down repeat gaps that shrink while the key is
        // held.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, deletes[0]);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, deletes[0]);
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(3, deletes[0]);
        // Releasing the key drops any pending repeat: another 1000 ms adds no delete.
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(3, deletes[0]);

        // A press released at once still deletes exactly once, and no repeat follows it.
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(4, deletes[0]);
    }

    @Test
    public void panelPaddingFollowsTheKeyboardState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaddingFrameLayout frame = new PaddingFrameLayout(activity);
        RelativeLayout container = new RelativeLayout(activity);
        // The frame finds its child through R.id.container, so the id must be set before layout.
        container.setId(R.id.container);
        frame.addView(container);
        // With padding applied, layout copies the 120 px bottom padding onto the container and
        // leaves paddingPending set.
        frame.paddingApplied = true;
        frame.bottomPadding = 120;
        layout(frame);
        assertEquals(120, container.getPaddingBottom());
        assertEquals(true, frame.paddingPending);

        // With padding not applied, the next layout puts the container's bottom padding back to 0
        // and clears paddingPending.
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
        // Moving the caret inside the five-letter text fires the added callback exactly once.
        field.setSelection(2);
        assertEquals(1, calls[0]);
    }

    @Test
    public void mentionListStopsWhereItsFragmentIsMade() {
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                () -> MentionListFragment.newInstance(AvatarRequest.forGroup(77)));
        assertStopsAt(e, "ProgressFragment.java", 34);
    }

    @Test
    public void membersMatchByNameOrNickFromTheStart() {
        AccountSession session = MessengerApplication.getSession();
        ChatMenuState group = new ChatMenuState(77, 1, "Team");
        ArrayList<GroupMember> members = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            members.add(new GroupMember(id, false, 0));
        }
        group.members.addAll(members);
        session.getGroupRepository().put(77, group);
        session.getMemberRepository().put(1, new BlockedUser(1, "Anna"));
        BlockedUser bob = new BlockedUser(2, "Bob");
        // Bob's name does not start with "an", so he can only match through this nick.
        bob.nick.setValue("annie");
        session.getMemberRepository().put(2, bob);
        session.getMemberRepository().put(3, new BlockedUser(3, "Joanna"));

        // Matching ignores case and needs the query at the start: "AN" finds Anna by name and Bob
        // by nick "annie", but not Joanna, whose "an" sits inside the name. A nick match carries
        // '@' in front of both the nick and the echoed query.
        List<Mention> found = session.search(77, "AN");
        assertEquals(2, found.size());
        assertEquals("Anna", found.get(0).text);
        assertEquals("AN", found.get(0).query);
        assertEquals("@annie", found.get(1).subtext);
        assertEquals("@AN", found.get(1).subQuery);
        // Group 78 was never put into the repository, so the search yields an empty list rather
        // than failing.
        assertEquals(0, session.search(78, "an").size());
    }

    @Test
    public void suggestionListGrowsWithItsRowsUpToThree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MentionListView list = new MentionListView(activity);
        list.setLayoutParams(new AbsListView.LayoutParams(100, 0));
        list.setVisibility(View.INVISIBLE);
        // With 1, the height becomes one 48 dp row plus 1 px and the invisible list is shown; with
        // 5 the height stops at 122 dp; with 0 it falls back to 0.
        new ListHeightUpdater(1, 0, list).run();
        assertEquals(DisplayMetricsHelper.dpToPx(48.0F) + 1, list.getLayoutParams().height);
        assertEquals(View.VISIBLE, list.getVisibility());
        new ListHeightUpdater(5, 1, list).run();
        assertEquals(DisplayMetricsHelper.dpToPx(122.0F), list.getLayoutParams().height);
        new ListHeightUpdater(0, 5, list).run();
        assertEquals(0, list.getLayoutParams().height);
    }

    @Test
    public void recordingStartsTheMicrophoneAndStopsAtTheHiddenWriterName() {
        AudioRecorder recorder = new AudioRecorder(RuntimeEnvironment.getApplication(), null);
        ArrayIndexOutOfBoundsException e = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> recorder.onEvent(new AudioRecorder.StartRequest("voice.wav")));
        assertStopsAt(e, "AudioRecorder.java", 207);
        // Index 1 picks the second AudioRecorder.java frame, proving the failing call was reached
        // from onEvent.
        assertEquals("onEvent:50", frameIn(e, "AudioRecorder.java", 1));
    }

    @Test
    public void writerKeepsWholeFramesOfPcm() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "voice.wav");
        Preference writer = ComponentRegistry.getInstance().register(
                new ResourceRef.AttrRes(null, new PcmWriterProvider(null), null), "compose-test-writer");
        // Open, one 5000-byte chunk, then end of stream; the sends return before the file is
        // written, hence the polling below.
        writer.send(new PcmWriter.OpenEvent(file.getAbsolutePath()), null);
        writer.send(new PcmWriter.PcmChunk(new byte[5000], 5000), null);
        writer.send(new PcmWriter.EndOfStreamEvent(), null);
        long deadline = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s until the file holds at least the 44-byte header and begins with
        // "RIFF".
        while (System.currentTimeMillis() < deadline && (file.length() < 44 || !"RIFF".equals(head(file)))) {
            Thread.sleep(20);
        }
        // Two frames of 1920 bytes are written; the 1160 left over make no whole frame.
        assertEquals(44 + 2 * 1920, file.length());
    }

    /**
     * Returns the first four bytes as text, or "" when fewer could be read, so the polling loop
     * simply keeps waiting.
     */
    private static String head(File file) throws Exception {
        byte[] bytes = new byte[4];
        try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
            return in.read(bytes) == 4 ? new String(bytes) : "";
        }
    }

    /**
     * Walks the trace from innermost outwards, counting only frames of the given file; seen
     * advances only on a match because && short-circuits. Index 0 is the innermost such frame;
     * null means the file has fewer frames.
     */
    private static String frameIn(Throwable e, String file, int index) {
        int seen = 0;
        for (StackTraceElement element : e.getStackTrace()) {
            if (file.equals(element.getFileName()) && seen++ == index) {
                return element.getMethodName() + ":" + element.getLineNumber();
            }
        }
        return null;
    }

    private static void layout(View view) {
        // requestLayout marks the view dirty so the following measure and layout passes are not
        // skipped as already up to date.
        view.requestLayout();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
