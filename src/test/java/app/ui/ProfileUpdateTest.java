/*
 * Tests ProfileUpdateHandler against the server of ServerTestSupport. update() runs one request
 * through AsyncHelper and returns whichever outcome arrives, a reply or an exception. An update
 * made before sign-in fails with USER_NOT_AUTHORIZED, and a blank first name fails with
 * NAME_INVALID. A name set by one user is the one a second user sees after importing her number.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The own profile's names and gender go to the server replacement, which others then see. */
@RunWith(RobolectricTestRunner.class)
public class ProfileUpdateTest extends ServerTestSupport {
    private static Object update(String firstName, String lastName, int genderCode) throws Exception {
        SessionState state = SessionState.current(MessengerApplication.getSession());
        List<Object> outcome = new ArrayList<>();
        // Success and failure both add to one list, so the caller gets either a BoolResponse or a
        // ServiceException from the same place; await polls until one arrives.
        new AsyncHelper<>(new ProfileUpdateHandler(state, firstName, lastName, genderCode))
                .onSuccess(outcome::add).onFailure(outcome::add);
        ServerTestSupport.await(() -> !outcome.isEmpty());
        return outcome.get(0);
    }

    @Test
    public void theSignedInUsersNamesAreSetAndAnEmptyNameIsRefused() throws Exception {
        // No user is signed in yet, so the server refuses the update.
        assertEquals("USER_NOT_AUTHORIZED", ((ServiceException) update("Ada", "King", 3)).code);

        int ada = ServerTestSupport.signIn("+12015550140");
        assertTrue(update("Ada", "King", 3) instanceof BoolResponse);
        assertEquals("NAME_INVALID", ((ServiceException) update(" ", "Byron", 2)).code);

        // Another user who has Ada's number in the phone book finds her under the name she set.
        ServerTestSupport.signIn("+12015550141");
        // The imported phone is Ada's number as a long. Her entry comes back under the name she
        // set, not the local label "A.".
        ImportContactsResponse found = (ImportContactsResponse) ProtocolTransportTest.call(new ImportContactsRequest(
                List.of(new PhoneImportEntry(12015550140L, "A.")), new ArrayList<>(), ImportOptions.DEFAULT));
        assertEquals(ada, found.users.get(0).id);
        assertEquals("Ada King", found.users.get(0).name);
    }
}
