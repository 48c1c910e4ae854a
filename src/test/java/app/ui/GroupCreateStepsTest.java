/*
 * Covers making groups and channels. The member-picking, naming and privacy screens are only
 * checked to throw at an expected frame, using SettingsScreensTest.assertStopsAt. The session's
 * createGroup, createChannel and updateShortName are tested directly. The tests expect member
 * lists without duplicates that include the creator as admin, and trimmed, non-blank titles. A
 * short name may be held by only one group, even when it differs only in case.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking the members, making the group, the channel privacy step. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateStepsTest {

    @Test
    public void memberPickerStopsWhereItsFragmentIsMade() {
        // Every ProgressFragment reads its theme through the hidden lookup as it is made.
        SettingsScreensTest.assertStopsAt(assertThrows(UnsupportedOperationException.class,
                () -> GroupParticipantsFragment.newInstance("Crew", null)), "ProgressFragment.java", 34);
    }

    @Test
    public void aNewGroupHoldsThePickedMembersWithItsMakerAsAdmin() {
        AccountSession session = MessengerApplication.getSession();
        Integer[] made = {null};
        // The title is trimmed, and the two picked members plus the creator make three.
        session.createGroup(" Crew ", null, new int[] {5, 6}).onSuccess(id -> made[0] = id);
        ChatMenuState group = session.getChat(made[0]);
        assertEquals("Crew", group.title.getValue());
        assertEquals(3, group.membersCount.getValue().intValue());
        assertTrue(group.findMember(session.getUserId()).admin);
        // Repeated ids and the creator's own id are dropped, so 12 and 13 plus the creator count
        // three, and the members list matches that count.
        session.createGroup("Twice", null, new int[] {12, 13, 12, session.getUserId(), 13}).onSuccess(id -> made[0] = id);
        assertEquals(3, session.getChat(made[0]).membersCount.getValue().intValue());
        assertEquals(3, session.getChat(made[0]).members.size());
        Exception[] failed = {null};
        // A title of only spaces is rejected with IllegalArgumentException through onError.
        session.createGroup("  ", null, new int[] {5}).onError(e -> failed[0] = e);
        assertTrue(failed[0] instanceof IllegalArgumentException);
    }

    @Test
    public void privacyStepStopsAtTheHiddenGroupKey() {
        // ContainerActivity reads the group id under a name its emptied decoder holds.
        SettingsScreensTest.assertStopsAt(assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(ContainerActivity.class).setup()), "ContainerActivity.java", 29);
        SettingsScreensTest.assertStopsAt(assertThrows(UnsupportedOperationException.class,
                () -> ChannelPrivacyFragment.newInstance(1, true)), "ProgressFragment.java", 34);
    }

    @Test
    public void aShortLinkBelongsToOneGroupAndNullMakesItPrivate() {
        AccountSession session = MessengerApplication.getSession();
        session.getGroupRepository().put(51, new ChatMenuState(51, 1, "News"));
        session.getGroupRepository().put(52, new ChatMenuState(52, 1, "More news"));
        Exception[] failed = {null};
        session.updateShortName(51, "news");
        // NEWS clashes with news, which group 51 already holds, so group 52 keeps no short name.
        session.updateShortName(52, "NEWS").onError(e -> failed[0] = e);
        assertTrue(failed[0] instanceof IllegalArgumentException);
        assertNull(session.getChat(52).typeSource.getValue());
        assertEquals("news", session.getChat(51).typeSource.getValue());
        // Null clears the short name, which makes the channel private.
        session.updateShortName(51, null);
        assertNull(session.getChat(51).typeSource.getValue());
    }

    @Test
    public void namingStepStopsAtTheHiddenChannelKey() {
        // CreateGroupFragment keeps the group-or-channel flag under a name its emptied decoder holds.
        Throwable thrown = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(CreateGroupActivity.class).setup());
        // One throw is checked at two frames: the fragment where it starts and the activity whose
        // setup reached it.
        SettingsScreensTest.assertStopsAt(thrown, "CreateGroupFragment.java", 296);
        SettingsScreensTest.assertStopsAt(thrown, "CreateGroupActivity.java", 16);
        Integer[] made = {null};
        MessengerApplication.getSession().createChannel("News", null).onSuccess(id -> made[0] = id);
        // A chat made by createChannel is stored with type 1.
        assertEquals(1, MessengerApplication.getSession().getChat(made[0]).type);
    }
}
