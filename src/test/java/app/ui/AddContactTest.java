/*
 * Checks the add-contact flow. The add screen and the empty-contacts fragment both throw
 * UnsupportedOperationException, and each test pins the file and line of the frame that
 * InviteTest.stop picks. Search matches by phone digits or @nickname. Adding contacts by id keeps
 * one entry per user in name order and reports an unknown id as an error.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Add a contact by phone or nickname, or invite by SMS; the empty list's offers. */
@RunWith(RobolectricTestRunner.class)
public class AddContactTest {
    private static String stop(Throwable thrown) {
        // Formats that frame as file:line, for example AddContactActivity.java:31, so the test
        // fails if the throwing line moves.
        return InviteTest.stop(thrown).getFileName() + ":" + InviteTest.stop(thrown).getLineNumber();
    }

    @Test
    public void addContactScreenStopsAtItsHiddenTheme() {
        Throwable thrown = assertThrows(UnsupportedOperationException.class,
                () -> Robolectric.buildActivity(AddContactActivity.class).setup());
        assertEquals("AddContactActivity.java:31", stop(thrown));
    }

    @Test
    public void emptyContactsOffersStopAtTheFragmentsHiddenTheme() {
        Throwable thrown = assertThrows(UnsupportedOperationException.class, ContactsInviteFragment::new);
        assertEquals("ProgressFragment.java:34", stop(thrown));
    }

    @Test
    public void searchFindsUsersByPhoneDigitsOrNicknameOnly() {
        AccountSession session = MessengerApplication.getSession();
        BlockedUser ann = new BlockedUser(3, "Ann");
        ArrayList<ContactData.Phone> phones = new ArrayList<>();
        phones.add(new ContactData.Phone("+1 (555) 010-20", "mobile"));
        ann.phones.setValue(phones);
        BlockedUser bob = new BlockedUser(4, "Bob");
        bob.nick.setValue("Bobby");
        session.getMemberRepository().put(3, ann);
        session.getMemberRepository().put(4, bob);
        // The query 15550102-0 matches Ann's +1 (555) 010-20 because both come to the digits
        // 155501020.
        assertArrayEquals(new BlockedUser[] {ann}, found(session, "15550102-0"));
        assertArrayEquals(new BlockedUser[] {bob}, found(session, "@bobby"));
        // A plain display name finds no one, while the nickname match ignores case, since bobby
        // finds Bobby.
        assertArrayEquals(new BlockedUser[0], found(session, "Ann"));
    }

    private static BlockedUser[] found(AccountSession session, String query) {
        BlockedUser[][] result = new BlockedUser[1][];
        new SearchContactRequest(session, query).subscribe(new AsyncHelper.ResultCallback<BlockedUser[]>() {
            @Override public void onSuccess(BlockedUser[] users) { result[0] = users; }
            @Override public void onError(Exception e) { throw new AssertionError(e); }
        });
        // Runs the queued main-looper tasks so the callback fires before the result is read; the
        // result stays null if it never fires.
        ShadowLooper.idleMainLooper();
        return result[0];
    }

    @Test
    public void addingAFoundUserKeepsTheContactsInNameOrderOnce() {
        AccountSession session = MessengerApplication.getSession();
        session.getMemberRepository().put(8, new BlockedUser(8, "Zoe"));
        session.getMemberRepository().put(9, new BlockedUser(9, "Max"));
        // getComponent adds the user with that id as a contact; asking for 8 twice still leaves
        // two entries, and Max sorts before Zoe.
        session.getComponent(8);
        session.getComponent(9);
        session.getComponent(8);
        assertEquals(2, session.contacts.size());
        assertEquals("Max", session.contacts.get(0).name);
        assertFalse(session.getSettings().contactsEmpty.getValue());
        Exception[] error = new Exception[1];
        session.getComponent(99).subscribe(new AsyncHelper.ResultCallback<Boolean>() {
            @Override public void onSuccess(Boolean added) { }
            @Override public void onError(Exception e) { error[0] = e; }
        });
        ShadowLooper.idleMainLooper();
        // Id 99 is not in the member repository, so adding it fails with this message.
        assertEquals("unknown user 99", error[0].getMessage());
    }
}
