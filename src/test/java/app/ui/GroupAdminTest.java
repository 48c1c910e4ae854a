/*
 * Checks group admin behaviour. The admin screens are only expected to throw as they are built,
 * while settings, history sharing and deletion run straight against AccountSession on a group
 * stored in its repository. Settings are read with getSettingsTask, replaced with updateSettings
 * and read again. Deletion fails until canDelete is set, and after it the group is gone, so a
 * settings read fails with IllegalArgumentException.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Admin settings of a group (type, history, permissions, leave or delete). */
@RunWith(RobolectricTestRunner.class)
public class GroupAdminTest {

    @Test
    public void adminScreensStopAtTheirHiddenKeysAndTheme() {
        // GroupActivity.java:24 and HostActivity.java:19 read the group id under a key whose encoded data is not in the program.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Robolectric.buildActivity(GroupActivity.class).setup());
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Robolectric.buildActivity(HostActivity.class).setup());
        // The admin and permission screens take their theme through the hidden lookup (ProgressFragment.java:34).
        assertThrows(UnsupportedOperationException.class, GroupAdminFragment::new);
        assertThrows(UnsupportedOperationException.class, EditPermissionsFragment::new);
    }

    @Test
    public void permissionsHistoryAndDeleteFollowTheGroupsRules() {
        AccountSession session = MessengerApplication.getSession();
        ChatMenuState group = new ChatMenuState(21, 0, "Choir");
        session.getGroupRepository().put(21, group);

        // Single-element arrays let the lambdas hand results out. Each assertion follows its call
        // directly, so these tasks must call back before returning.
        ChatSettings.PermissionsModel[] loaded = {null};
        session.getSettingsTask(21).onSuccess(model -> loaded[0] = model);
        assertFalse(loaded[0].settings.canMembersInvite);
        // A new AdminSettings replaces the loaded one, and the fresh read afterwards must show
        // canMembersInvite and showAdminsToMembers as true.
        loaded[0].settings = new AdminSettings(true, true, false, true, false);
        session.updateSettings(21, loaded[0]);
        session.getSettingsTask(21).onSuccess(model -> loaded[0] = model);
        assertTrue(loaded[0].settings.canMembersInvite);
        assertTrue(loaded[0].settings.showAdminsToMembers);

        // Sharing history sets the group's historySource to true.
        session.shareHistory(21);
        assertTrue(group.historySource.getValue());

        Exception[] error = {null};
        // A newly put group cannot be deleted, so deleteChat reports an error until canDelete is
        // set to true.
        session.deleteChat(21).onError(e -> error[0] = e);
        assertNotNull(error[0]);
        group.canDelete.setValue(true);
        session.deleteChat(21);
        assertNull(session.findState(21));
        session.getSettingsTask(21).onError(e -> error[0] = e);
        assertEquals(IllegalArgumentException.class, error[0].getClass());
    }
}
