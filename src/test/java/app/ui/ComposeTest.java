package app.ui;

import static app.ui.SettingsScreensTest.assertStopsAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import java.util.ArrayList;
import java.util.List;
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
        bob.nick.setValue("annie");
        session.getMemberRepository().put(2, bob);
        session.getMemberRepository().put(3, new BlockedUser(3, "Joanna"));

        List<Mention> found = session.search(77, "AN");
        assertEquals(2, found.size());
        assertEquals("Anna", found.get(0).text);
        assertEquals("AN", found.get(0).query);
        assertEquals("@annie", found.get(1).subtext);
        assertEquals("@AN", found.get(1).subQuery);
        assertEquals(0, session.search(78, "an").size());
    }

    @Test
    public void suggestionListGrowsWithItsRowsUpToThree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MentionListView list = new MentionListView(activity);
        list.setLayoutParams(new AbsListView.LayoutParams(100, 0));
        list.setVisibility(View.INVISIBLE);
        new ListHeightUpdater(1, 0, list).run();
        assertEquals(DisplayMetricsHelper.dpToPx(48.0F) + 1, list.getLayoutParams().height);
        assertEquals(View.VISIBLE, list.getVisibility());
        new ListHeightUpdater(5, 1, list).run();
        assertEquals(DisplayMetricsHelper.dpToPx(122.0F), list.getLayoutParams().height);
        new ListHeightUpdater(0, 5, list).run();
        assertEquals(0, list.getLayoutParams().height);
    }

    private static void layout(View view) {
        view.requestLayout();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
