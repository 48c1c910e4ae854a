/*
 * Handles the reply to ContactLookup's DeleteRequest. On success it sends the importer actor a
 * ContactsUpdate built from the reply's seq and state with contactId as its only id, then posts
 * DeleteSucceededTask with the callback. On error it sends nothing and posts DeleteFailedTask.
 */
package app.ui;

import java.util.ArrayList;

final class ContactsDeleteCallback implements ResultHandler {
    private ContactsModule module;
    private int contactId;
    private AsyncHelper.ResultCallback callback;

    @Override
    public final void onSuccess(ResponseBase response) {
        UpdateResponse update = (UpdateResponse) response;
        ArrayList ids = new ArrayList<Integer>();
        ids.add(contactId);
        // The reply's seq and state are passed on unchanged, so the importer sees the server's
        // values.
        ContactsUpdate notice = new ContactsUpdate(
                update.seq,
                update.state,
                41, (new IntegerList(ids)).toArray());
        module.actorContext.contactImporter().actor
                .send(notice, null);
        Executor2.post(new DeleteSucceededTask(callback));
    }

    @Override
    public final void onError(ServiceException error) {
        Executor2.post(new DeleteFailedTask(callback));
    }

    ContactsDeleteCallback(ContactsModule module, int contactId, AsyncHelper.ResultCallback callback) {
        super();
        this.module = module;
        this.contactId = contactId;
        this.callback = callback;
    }

}
