package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.Transport;

/** Job 1 of the contacts issue, its server part: adding and removing a contact through the contacts module. */
@RunWith(RobolectricTestRunner.class)
public class ContactsModuleTest {
    private static final List<Object> sent = new CopyOnWriteArrayList<>();
    private static final List<Transport.Callback> answers = new CopyOnWriteArrayList<>();
    private final List<Object> outcomes = new CopyOnWriteArrayList<>();
    // One context for the run: the importer's actor path is registered once.
    private static ActorContext context;

    private static synchronized ActorContext context() {
        sent.clear();
        answers.clear();
        if (context != null) {
            return context;
        }
        AccountSession account = new AccountSession(AppContextHolder.appContext, new Transport() {
            @Override
            public long send(Object request, Callback callback) {
                if (request instanceof DeleteRequest || request instanceof AddContactRequest) {
                    sent.add(request);
                    answers.add(callback);
                }
                return sent.size();
            }

            @Override
            public void cancel(long requestId) {
            }
        });
        context = account.client.transfers.actorContext;
        return context;
    }

    private final AsyncHelper.ResultCallback<Boolean> callback = new AsyncHelper.ResultCallback<Boolean>() {
        @Override public void onSuccess(Boolean removed) { outcomes.add(removed); }
        @Override public void onError(Exception e) { outcomes.add(e.getMessage()); }
    };

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void removingAContactAsksTheServerThenDropsItFromTheImportedContacts() throws Exception {
        ActorContext context = context();
        ContactImporter importer = context.contactImporter();
        synchronized (importer) {
            importer.contactIds.add(7);
        }
        context.contactsModule().removeContact(7).onResult(callback);
        DeleteRequest request = (DeleteRequest) sent.get(0);
        assertEquals(7, request.uid);
        UpdateResponse answer = new UpdateResponse();
        answer.seq = 12;
        answers.get(0).onResult(answer);
        await(() -> outcomes.size() == 1);
        assertEquals(true, outcomes.get(0));
        await(() -> importer.seq == 12);
        synchronized (importer) {
            assertFalse(importer.contactIds.contains(7));
        }
    }

    @Test
    public void addingAUserAsksTheServerThenTheImportedContactsHoldIt() throws Exception {
        ActorContext context = context();
        ContactImporter importer = context.contactImporter();
        context.contactsModule().addContact(11).onResult(callback);
        assertEquals(11, ((AddContactRequest) sent.get(0)).uid);
        UpdateResponse answer = new UpdateResponse();
        answer.seq = 13;
        answers.get(0).onResult(answer);
        await(() -> outcomes.size() == 1 && importer.seq == 13);
        assertEquals(true, outcomes.get(0));
        synchronized (importer) {
            assertTrue(importer.contactIds.contains(11));
        }
    }

    @Test
    public void aUserWhoIsNoContactOrAFailingServerIsReportedAsAnError() throws Exception {
        ActorContext context = context();
        ContactImporter importer = context.contactImporter();
        synchronized (importer) {
            importer.contactIds.remove(Integer.valueOf(8));
        }
        context.contactsModule().removeContact(8).onResult(callback);
        await(() -> outcomes.size() == 1);
        assertEquals("not a contact", outcomes.get(0));
        assertTrue(sent.isEmpty());
        synchronized (importer) {
            importer.contactIds.add(9);
        }
        context.contactsModule().removeContact(9).onResult(callback);
        answers.get(0).onError(new IllegalStateException("no network"));
        await(() -> outcomes.size() == 2);
        assertEquals("the contact could not be removed", outcomes.get(1));
        synchronized (importer) {
            assertTrue(importer.contactIds.contains(9));
        }
    }
}
