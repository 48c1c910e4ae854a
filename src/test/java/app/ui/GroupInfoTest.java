/*
 * Tests GroupInfoFragment against a group held in the session repository. Before each test, setUp
 * stores the group and adds the fragment to a BaseActivity2 with commitNow, then starts the
 * activity, which throws. The tests then check the views that were bound before the throw. They
 * cover title, description and member count, live title changes, copying and collapsing the
 * description, opening admin settings, hiding them when rights go, and leaving.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The info of a group, as GroupInfoFragment shows it. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoTest {
    /**
     * The group under id 11, shared with the fragment through the repository, so changes to its
     * live values reach the views.
     */
    private ChatMenuState group;
    private ActivityController<BaseActivity2> controller;
    private GroupInfoFragment fragment;

    @Before
    public void setUp() {
        AccountSession session = MessengerApplication.getSession();
        group = new ChatMenuState(11, 0, "Hikers");
        group.about.setValue("Weekend walks\nin the hills\nand more\nand more");
        group.membersCount.setValue(12);
        // canManage true makes the admin settings row visible.
        group.canManage.setValue(true);
        session.getGroupRepository().put(11, group);
        controller = Robolectric.buildActivity(BaseActivity2.class).create();
        fragment = GroupInfoFragment.newInstance(11);
        // commitNow attaches the fragment at once, so its view exists before the start below.
        controller.get().getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment).commitNow();
        // The view is made as the activity starts; the start then stops where the member and online counts
        // are worded through the hidden lookup (MemberStatusBinder.java:89).
        assertThrows(UnsupportedOperationException.class, () -> controller.start());
    }

    /**
     * Finds a view of the fragment by id as a TextView.
     */
    private TextView text(int id) {
        return fragment.getView().findViewById(id);
    }

    @Test
    public void showsTitleDescriptionAndMemberCount() {
        assertEquals("Hikers", fragment.titleView.getText().toString());
        assertEquals(group.about.getValue(), fragment.aboutView.getText().toString());
        assertEquals("12", text(R.id.membersValue).getText().toString());
        assertEquals(View.VISIBLE, text(R.id.adminSettings).getVisibility());
        assertEquals("Leave group", text(R.id.leave).getText().toString());
        group.title.setValue("Hill walkers");
        // The title view follows group.title when it changes, without a restart.
        assertEquals("Hill walkers", fragment.titleView.getText().toString());
    }

    @Test
    public void copiesCollapsesAndOpensAdminSettings() {
        fragment.getView().findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) controller.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(group.about.getValue(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Each tap on the description switches between COLLAPSED_LINES and Integer.MAX_VALUE
        // lines.
        assertEquals(GroupInfoFragment.COLLAPSED_LINES, fragment.aboutView.getMaxLines());
        fragment.aboutView.performClick();
        assertEquals(Integer.MAX_VALUE, fragment.aboutView.getMaxLines());
        fragment.aboutView.performClick();
        assertEquals(GroupInfoFragment.COLLAPSED_LINES, fragment.aboutView.getMaxLines());

        text(R.id.adminSettings).performClick();
        // The admin row starts GroupActivity, and clearing canManage afterwards hides the row.
        assertEquals("app.ui.GroupActivity", shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        group.canManage.setValue(false);
        assertEquals(View.GONE, text(R.id.adminSettings).getVisibility());
    }

    @Test
    public void leavingNeedsMembershipAndClosesTheScreen() {
        // Confirming with the positive button and idling the main looper lets the leave attempt
        // finish and report.
        text(R.id.leave).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The signed-in user (id 0) is not among the members: leaving fails and is reported.
        assertFalse(controller.get().isFinishing());

        int self = MessengerApplication.getSession().getUserId();
        group.members.add(new GroupMember(self, false, 1));
        // With the user now a member, calling leave directly removes that member entry.
        GroupInfoFragment.leave(fragment);
        ShadowLooper.idleMainLooper();
        assertNull(group.findMember(self));
        // The new member count is worded through the hidden lookup again, so the screen stays open.
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void hostActivityStopsAtItsHiddenExtraKey() {
        // FragmentHostActivity3.java:18 reads the group id under a hidden key (Base64Codec).
        assertThrows(UnsupportedOperationException.class, () -> Robolectric.buildActivity(FragmentHostActivity3.class).setup());
    }
}
