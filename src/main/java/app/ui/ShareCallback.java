/*
 * Starts a share intent for a document once the requestAvatar call made by shareDocument reaches
 * onError with a container. The intent uses the message name and the container's name. onFinished
 * and onProgress do nothing.
 */
package app.ui;

import android.view.View;

final class ShareCallback implements OperationListener {

	private DocumentMessage item;
	private View view;
	private DocumentHolder owner;

	ShareCallback(DocumentHolder holder, View view, DocumentMessage item) {
		
		owner = holder;
		this.view = view;
		this.item = item;
	}
	
	@Override
	public final void onFinished() {}

	@Override
	public final void onProgress(float step) {}

	@Override
	public final void onError(final Container vs) {

		view.getContext().startActivity(IntentFactory.createShareFileIntent(view.getContext(), item.name, vs.getName()));
	}
}
