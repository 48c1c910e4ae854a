/*
 * Signs users in on the server replacement from ServerTestSupport, drives the session's contacts
 * module to add or remove a contact, and checks both the reported outcome and the
 * ContactImporter's contact set. One shared callback appends every result to a list, and each test
 * waits through ServerTestSupport.await until the expected number of outcomes, and the importer's
 * seq where it changes, has arrived.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server part of adding and removing a contact through the contacts module and the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ContactsModuleTest extends ServerTestSupport {
    /**
     * Results arrive off the test thread while await polls the size, hence a copy-on-write list.
     */
    private final List<Object> outcomes = new CopyOnWriteArrayList<>();
    private ActorContext context;

    @Before
    public void sessionContext() throws Exception {
        // The importer's actor is made anew with this test's context.
        ServerTestSupport.resetActors();
        // Read after the reset, so the importer used below belongs to the fresh context.
        context = MessengerApplication.getSession().client.transfers.actorContext;
    }

    /**
     * Successes add a Boolean and failures add the error message, so outcomes mixes both kinds.
     */
    private final AsyncHelper.ResultCallback<Boolean> callback = new AsyncHelper.ResultCallback<Boolean>() {
        @Override public void onSuccess(Boolean removed) { outcomes.add(removed); }
        @Override public void onError(Exception e) { outcomes.add(e.getMessage()); }
    };

    @Test
    public void aUserAddedAndThenRemovedOnTheServerIsAndThenIsNotAnImportedContact() throws Exception {
        int ann = ServerTestSupport.signIn("+12015550150");
        ServerTestSupport.signIn("+12015550151");
        ContactImporter importer = context.contactImporter();
        context.contactsModule().addContact(ann).onResult(callback);
        // The callback and the importer's update arrive separately, so both are waited for.
        ServerTestSupport.await(() -> outcomes.size() == 1 && importer.seq == 1);
        assertEquals(true, outcomes.get(0));
        // contactIds is read holding the importer's monitor, the same lock the second test holds
        // while writing it.
        synchronized (importer) {
            assertTrue(importer.contactIds.contains(ann));
        }

        context.contactsModule().removeContact(ann).onResult(callback);
        ServerTestSupport.await(() -> outcomes.size() == 2 && importer.seq == 2);
        assertEquals(true, outcomes.get(1));
        synchronized (importer) {
            assertFalse(importer.contactIds.contains(ann));
        }
    }

    @Test
    public void aUserWhoIsNoContactOrARefusalOfTheServerIsReportedAsAnError() throws Exception {
        ServerTestSupport.signIn("+12015550152");
        ContactImporter importer = context.contactImporter();
        // Id 8 was never added, so the module answers with an error, not false.
        context.contactsModule().removeContact(8).onResult(callback);
        ServerTestSupport.await(() -> outcomes.size() == 1);
        assertEquals("not a contact", outcomes.get(0));
        // A contact on this device that the server does not know of.
        synchronized (importer) {
            importer.contactIds.add(9_999);
        }
        context.contactsModule().removeContact(9_999).onResult(callback);
        ServerTestSupport.await(() -> outcomes.size() == 2);
        assertEquals("the contact could not be removed", outcomes.get(1));
        synchronized (importer) {
            // The server's refusal leaves the local contact in place.
            assertTrue(importer.contactIds.contains(9_999));
        }
    }
}
