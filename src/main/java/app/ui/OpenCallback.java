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
		DocumentHolder.account().openDocument(document);			
	}
	
	@Override
	public final void onProgress(final float progress) {
		DocumentHolder.account().trackProgress(((MessageSource) document.source).url);
	}

	@Override
	public final void onError(final Container vs) {
		Executor2.execute(new DeferredMenuRunnable(this, vs));
	}
	
	void openFile(final Container vs) {
		if(owner.item2 instanceof MediaDocumentMessage) {
			IntentFactory.showPreview(((MessageListAdapter) owner.adapter).getContext(), owner.iconView, vs.getName(), owner.item.id);
			return;
		}
		
		try {
			final Context context = ((MessageListAdapter) owner.adapter).getContext();
			context.startActivity(IntentFactory.viewFile(context, owner.item2.fileName, vs.getName()));
		} catch (Exception e) {
			Logger.error(DocumentHolder.logTag, e);
			Toast.makeText(((MessageListAdapter) owner.adapter).getContext(), Strings.toast_unable_open, Toast.LENGTH_LONG).show();
		}
	}
}
