/*
 * Imports the device address book to the server in batches and keeps a record of what was sent.
 * The first SyncCompleted sets syncRequested and sends this actor a SyncRequest. When contacts
 * access is granted and no read is running, that request submits a ContactsReadTask to the device
 * worker, and a SyncResult event then carries the contacts read. New phones and emails from it are
 * queued, and flushPending sends them up to 50 at a time. Each reply, success or error, clears
 * busy and calls flushPending again until the queue is empty and Finished goes to the sync module.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class BookSyncTask extends ContextSession {

	/**
	 * Queued phone entry: id is the phone's id and label the contact's name, sent as a
	 * PhoneImportEntry.
	 */
	static final class ContactIdItem extends SyncItem {
		long id;
		String label;
		public ContactIdItem(long id, String label) {
			this.id = id;
			this.label = label;
		}
	}

	/**
	 * Queued email entry: first holds the lowercased address and second the contact's name, sent
	 * as an EmailImportEntry.
	 */
	static final class ContactNameItem extends SyncItem {
		String first;
		String second;
		public ContactNameItem(String first, String second) {
			this.first = first;
			this.second = second;
		}
	}

	static final class SyncResult {
		List<Contact> contacts;

		SyncResult(List contacts) {
			super();
			this.contacts = contacts;
		}

	}

	public static final class SyncCompleted {
	}

	public static final class SyncRequest {
	}

	/**
	 * Common base of the queued item kinds; the private constructor lets only classes nested in
	 * BookSyncTask extend it.
	 */
	abstract static class SyncItem {
		private SyncItem() {
			super();
		}
	}

	/**
	 * Set by the first SyncCompleted and not cleared in this class, so later SyncCompleted events
	 * send no further SyncRequest; a SyncRequest that arrives before it is set is ignored.
	 */
	private boolean syncRequested;

	/**
	 * True while a ContactsReadTask is outstanding; a second read can't start until a SyncResult
	 * arrives.
	 */
	private boolean awaitingSession;

	/**
	 * True while a batch request is in flight; flushPending does nothing then, and both reply
	 * paths clear it before flushing again.
	 */
	boolean busy;

	private ArrayList<SyncItem> pending;

	/**
	 * Phone ids that are queued or in flight, so the same id isn't queued twice; a batch removes
	 * its ids when it completes or fails. pendingNames keeps the same rules for lowercased email
	 * addresses.
	 */
	HashSet<Long> pendingIds;

	HashSet<String> pendingNames;

	/**
	 * Phones and emails already imported; saved under key 0 of the module's importCache after each
	 * successful batch and reloaded by restoreState.
	 */
	ImportCache cache;

	private boolean started;

	public BookSyncTask(ActorContext context) {
		super(context);
		syncRequested = false;
		awaitingSession = false;
		busy = false;
		pending = new ArrayList<>();
		pendingIds = new HashSet();
		pendingNames = new HashSet();
		cache = new ImportCache();
		started = false;
	}

	@Override
	public final void restoreState() {
		super.restoreState();
		// With no saved bytes, or bytes that fail to parse, the empty cache from the constructor
		// stays in place.
		byte[] state = session.contactsModule().importCache
				.get(0L);
		if (state != null) {
			try {
				cache = new ImportCache(state);
			} catch (Exception e) {
				e.getLocalizedMessage();
			}
		}
	}

	/**
	 * Sends one batch unless a request is in flight. With an empty queue it reports Finished
	 * instead, which also happens after the last batch, because each reply calls back into this
	 * method.
	 */
	final void flushPending() {
		if (!busy) {
			final ArrayList<PhoneImportEntry> idItems = new ArrayList();
			final ArrayList<EmailImportEntry> emailItems = new ArrayList();
			if (pending.size() == 0) {
				// Complete sync
				session.syncModule().channel.actor
						.send(new BookSyncEvents.Finished(), null);
				return;
			}
			// busy is set before the batch is built, so a call made before the reply arrives does
			// nothing. Example: 120 queued items go out as 50, 50 and 20 over three replies.
			busy = true;
			// Send at most 50 entries per request
			for (int i = 0; i < 50 && pending.size() > 0; i++) {
				SyncItem si = pending.remove(0);
				if ((si instanceof ContactNameItem)) {
					emailItems.add(new EmailImportEntry(
							((ContactNameItem) si).first,
							((ContactNameItem) si).second));
				} else {
					// Any other SyncItem subclass is rejected with a RuntimeException.
					if (!(si instanceof ContactIdItem)) {
						throw new RuntimeException();
					}
					idItems.add(new PhoneImportEntry(
							((ContactIdItem) si).id,
							((ContactIdItem) si).label));
				}
			}
			ImportContactsRequest req = new ImportContactsRequest(idItems, emailItems, ImportOptions.DEFAULT);
			ResultHandler cb = (new ResultHandler() {

				@Override
				public final void onSuccess(ResponseBase resp) {
					ImportContactsResponse sr = (ImportContactsResponse) resp;
					int i;
					// Imported values enter the cache and leave the pending sets, so later
					// SyncResults skip them.
					for (i = 0; i < idItems.size(); i++) {
						cache.phones.add
								(idItems.get(i).phone);
						pendingIds.remove(idItems.get(i).phone);
					}
					for (i = 0; i < emailItems.size(); i++) {
						cache.emails.add
								(emailItems.get(i).email);
						pendingNames.remove(emailItems.get(i).email);
					}
					// Saving after every batch lets a restart skip the values already imported.
					session.contactsModule().importCache.put
							(0L, cache.toBytes());
					// When the response has users, their records are loaded through
					// contactImporter and then mapped by ImportRequestMapper with their ids. With
					// only user references, an ImportedContactsUpdate carrying their ids goes
					// straight to the importer actor.
					if (sr.userRefs.size() != 0 || sr.users.size() != 0) {
						if (sr.users.size() != 0) {
							ArrayList ids = new ArrayList();
							for (Contact3 c : sr.users) {
								ids.add(c.id);
							}
							AsyncHelper loading = session.contactImporter().load(sr.users, new ArrayList());
							ImportRequestMapper mapper = new ImportRequestMapper(BookSyncTask.this, sr, ids);
							new AsyncHelper<>(new MappedStep(loading, mapper));
						} else {
							ArrayList<Integer> userIds = new ArrayList<>();
							for (UserRef ref : sr.userRefs) {
								userIds.add(ref.id);
							}
							IntegerList pids = new IntegerList(userIds);
							ImportedContactsUpdate ir = new ImportedContactsUpdate(sr.seq, sr.state, pids.toArray(),
									sr.userRefs, new ArrayList());
							session.contactImporter
									().actor.send(ir, null);
						}
					}
					// busy must be cleared before flushPending, or the next batch would be
					// skipped.
					busy = false;
					flushPending();
				}

				@Override
				public final void onError(ServiceException error) {
					error.printStackTrace();
					// Values of the failed batch leave the pending sets, so a later sync queues them again.
					for (int i = 0; i < idItems.size(); i++) {
						pendingIds.remove(idItems.get(i).phone);
					}
					for (int i = 0; i < emailItems.size(); i++) {
						pendingNames.remove(emailItems.get(i).email);
					}
					busy = false;
					flushPending();
				}

			});
			session.api().send(req,
				new BaseSession$5(this, cb));
		}
	}

	@Override
	public final void onEvent(Object event) {
		// A SyncRequest is dropped before the first SyncCompleted and while a read is outstanding;
		// without contacts access it reports Finished at once.
		if ((event instanceof SyncRequest)) {
			if (!syncRequested) {
				return;
			}
			if (!session.device().contactsAccess) {
				session.syncModule().channel.
						actor.send(new BookSyncEvents.Finished
								(), null);
				return;
			}
			if (awaitingSession) {
				return;
			}
			awaitingSession = true;
			session.device().worker.submit(new ContactsReadTask(this));
			return;
		}

		if ((event instanceof SyncResult)) {
			List<Contact> contacts = ((SyncResult) event).contacts;
			awaitingSession = false;
			// Phones are matched by id and emails by their lowercased address against both the
			// cache and the pending sets. Each new value is added to its set and queued with the
			// contact's name.
			for (Contact c : contacts) {
				for (Contact.Phone pe : c.phones) {
					if ((!cache.phones.contains(pe.id)) &&
							(!pendingIds.contains
									(pe.id))) {
						pendingIds.add(pe.id);
						pending.add(new ContactIdItem(pe.id, c.name));
					}
				}


				for (Contact.Email ee : c.emails) {
					if ((!cache.emails.contains(ee.address.toLowerCase()))
							&&
							(!pendingNames.contains(ee.address
									.toLowerCase()))) {
						pendingNames.add(ee.address.toLowerCase());
						pending.add(new ContactNameItem(ee.address.toLowerCase(), c.name));
					}
				}
			}

			// If no request is in flight and nothing was queued, this reports Finished at once.
			flushPending();
			return;
		}
		if ((event instanceof SyncCompleted)) {
			if (!syncRequested) {
				syncRequested = true;
				self().send(new SyncRequest(), null);
			}
			return;
		}
		super.onEvent(event);
	}
}
