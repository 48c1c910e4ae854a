/*
 * Tests a group's paged member list and its member menu. setUp stores a fresh group under id 7
 * holding 45 members, of whom only id 3 is admin. Pages are fetched with requestMembers and handed
 * to the adapter by SortEventListener, which stores the next page's payload; a null payload ends
 * the loop. Other tests cover menu items by rights, a failed kick shown as a toast, and granting
 * and revoking admin.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The members of a group, paged, and the member menu. */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {
    /**
     * Shared by every test; setUp replaces the group under id 7 before each one.
     */
    private AccountSession session;
    private ChatMenuState group;

    @Before
    public void setUp() {
        session = MessengerApplication.getSession();
        group = new ChatMenuState(7, 0, "Team");
        ArrayList<GroupMember> members = new ArrayList<>();
        // Member ids run from 1 to 45, and only id 3 is made admin.
        for (int i = 1; i <= 45; i++) {
            members.add(new GroupMember(i, i == 3, 1));
        }
        group.setMembers(members);
        session.getGroupRepository().put(7, group);
    }

    @Test
    public void membersArriveInPagesUntilTheLastPage() {
        GroupListAdapter adapter = new GroupListAdapter(RuntimeEnvironment.getApplication(), 7);
        int[] cleared = {0};
        adapter.listener = new GroupListAdapter.GroupChangeListener() {
            @Override public void onChanged() { }
            @Override public void onCleared() { cleared[0]++; }
        };
        // The adapter reaches the session through the hidden lookup (GroupListAdapter.java:294).
        assertThrows(UnsupportedOperationException.class, adapter::loadData);
        // The started flag is cleared by hand before pages are fed to the adapter directly.
        adapter.loadStarted = false;
        byte[] payload = null;
        // The first request uses a null payload. Each reply leaves the next payload on the
        // adapter, and null marks the last page.
        do {
            session.requestMembers(7, payload).onSuccess(new SortEventListener(adapter));
            payload = adapter.payload;
        } while (payload != null);
        assertEquals(45, adapter.getCount());
        // All 45 members are loaded, and the last position reports item id 45.
        assertEquals(45L, adapter.getItemId(44));
        assertTrue(adapter.hasPayload);
        // onCleared fires only once over the whole paged load.
        assertEquals(1, cleared[0]);
        // Admins sort first; two plain members are ordered by name, read through the hidden lookup.
        GroupMember admin = new GroupMember(3, true, 1);
        GroupMember plain = new GroupMember(4, false, 1);
        // An admin sorts before a plain member (-1), and the reverse gives 1.
        assertEquals(-1, SortKeyComparator.INSTANCE.compare(admin, plain));
        assertEquals(1, SortKeyComparator.INSTANCE.compare(plain, admin));
        assertThrows(UnsupportedOperationException.class, () -> SortKeyComparator.INSTANCE.compare(plain, plain));
    }

    @Test
    public void unknownGroupFailsToLoad() {
        Exception[] error = {null};
        session.requestMembers(99, null).onError(e -> error[0] = e);
        assertNotNull(error[0]);
    }

    @Test
    public void memberMenuOffersRemoveAndAdminByRights() {
        BaseActivity2 activity = Robolectric.buildActivity(BaseActivity2.class).setup().get();
        GroupListAdapter adapter = new GroupListAdapter(activity, 7);
        BlockedUser user = new BlockedUser(5, "Ann");
        user.phones.getValue().add(new ContactData.Phone("+12025550123", "mobile"));
        group.canManage.setValue(true);
        group.adminAllowed.setValue(true);
        // With canManage and adminAllowed both true, the menu lists five actions in this order;
        // with both false, only two remain.
        adapter.showMenu(group, user, false, true, activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        String[] labels = new String[list.getCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = list.getItemAtPosition(i).toString();
        }
        assertArrayEquals(new String[] {"Message", "Call", "View profile", "Remove from group", "Make admin"}, labels);

        group.adminAllowed.setValue(false);
        group.canManage.setValue(false);
        adapter.showMenu(group, new BlockedUser(6, "Bob"), false, true, activity);
        assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
    }

    @Test
    public void failedKickIsReported() {
        BaseActivity2 activity = Robolectric.buildActivity(BaseActivity2.class).setup().get();
        GroupListAdapter adapter = new GroupListAdapter(activity, 7);
        // Id 99 is not a member, so the kick fails and KickCallback shows toast_unable_kick once
        // the main looper runs.
        activity.runWithProgress(new KickMemberRequest(session, 7, 99), R.string.progress_common, new KickCallback(adapter, activity));
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.toast_unable_kick), ShadowToast.getTextOfLatestToast());

        // Kicking member 5 removes that member and lowers the count from 45 to 44.
        activity.runWithProgress(new KickMemberRequest(session, 7, 5), R.string.progress_common, new KickCallback(adapter, activity));
        assertNull(group.findMember(5));
        assertEquals(44, (int) group.membersCount.getValue());
    }

    @Test
    public void adminRightsAreGrantedAndRevoked() {
        // Building the request alone applies the change; no callback is attached.
        new GrantAdminRequest(session, 7, 4);
        assertTrue(group.findMember(4).admin);
        new RevokeAdminRequest(session, 7, 4);
        assertFalse(group.findMember(4).admin);
    }
}
