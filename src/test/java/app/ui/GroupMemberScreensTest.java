package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The members screen and adding a member, up to their hidden steps. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberScreensTest {

    @Test
    public void membersScreenStopsAtTheHiddenGroupKey() {
        // DetailActivity makes its MembersFragment, which reads its theme through the hidden lookup as it is made.
        Throwable thrown = assertThrows(UnsupportedOperationException.class,
                () -> Robolectric.buildActivity(DetailActivity.class).setup());
        SettingsScreensTest.assertStopsAt(thrown, "ProgressFragment.java", 34);
        SettingsScreensTest.assertStopsAt(thrown, "DetailActivity.java", 25);
    }

    @Test
    public void addMemberScreenStopsAtTheHiddenGroupKey() {
        Throwable thrown = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(AddMembersActivity.class).setup());
        // The group id comes under a name that the members screen's emptied decoder holds.
        SettingsScreensTest.assertStopsAt(thrown, "MembersFragment.java", 448);
        SettingsScreensTest.assertStopsAt(thrown, "AddMembersActivity.java", 14);
        // The picker itself stops where every ProgressFragment reads its theme.
        SettingsScreensTest.assertStopsAt(assertThrows(UnsupportedOperationException.class, GroupInviteFragment::new),
                "ProgressFragment.java", 34);
    }

    @Test
    public void addingAMemberJoinsItOnceToAKnownGroup() {
        AccountSession session = MessengerApplication.getSession();
        ChatMenuState group = new ChatMenuState(41, 0, "Crew");
        session.getGroupRepository().put(41, group);
        boolean[] added = {false};
        Exception[] failed = {null};
        AsyncHelper.ResultCallback<Boolean> callback = new AsyncHelper.ResultCallback<Boolean>() {
            @Override public void onSuccess(Boolean result) { added[0] = result; }
            @Override public void onError(Exception e) { failed[0] = e; }
        };
        new AddMemberRequest(session, 41, 5).onResult(callback);
        assertTrue(added[0]);
        assertEquals(1, group.membersCount.getValue().intValue());
        assertEquals(session.getUserId(), group.findMember(5).inviterId);
        new AddMemberRequest(session, 41, 5).onResult(callback);
        assertTrue(failed[0] instanceof IllegalArgumentException);
        failed[0] = null;
        new AddMemberRequest(session, 404, 5).onResult(callback);
        assertFalse(failed[0] == null);
    }
}
