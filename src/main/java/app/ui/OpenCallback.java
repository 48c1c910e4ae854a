/*
 * Opens a document after the account request behind a row click reports back. onFinished hands the
 * document to handleDocument, while onError passes the received container through Executor2 and
 * DeferredMenuRunnable to onContainerReady. openFile then shows an ImageMessage through a
 * snackbar, or starts a view intent for anything else.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

final class OpenCallback implements OperationListener {
	
	DocumentHolder owner;
	
	private DocumentReference document;

	OpenCallback(DocumentHolder holder, DocumentReference document) {
		
		this.owner = holder;
		this.document = document;		
	}

	@Override
	public final void onFinished() {
		DocumentHolder.account().handleDocument(document);			
	}
	
	@Override
	public final void onProgress(final float progress) {
		// already loading: the download runs on (the download actor has no stop)
	}

	@Override
	public final void onError(final Container vs) {
		Executor2.dispatch(new DeferredMenuRunnable(this, vs));
	}
	
	/**
	 * The container's name identifies the file that the snackbar or the view intent uses.
	 */
	void openFile(final Container vs) {
		if(owner.item2 instanceof ImageMessage) {
			IntentFactory.showSnackbar(owner.listener.getActivity(), owner.iconView, vs.getName(), (int) owner.item.id);
			return;
		}
		
		try {
			final Context context = owner.listener.getActivity();
			context.startActivity(IntentFactory.createViewFileIntent(context, owner.item2.name, vs.getName()));
		} catch (Exception e) {
			Logger.error(DocumentHolder.logTag, e);
			Toast.makeText(owner.listener.getActivity(), R.string.toast_unable_open, Toast.LENGTH_LONG).show();
		}
	}

	/** The downloaded document is opened on the main thread. */
	static void onContainerReady(OpenCallback callback, Container container) {
		callback.openFile(container);
	}
}
