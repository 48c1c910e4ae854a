/*
 * Binds a chat row for a document message: file name, size with extension, thumbnail or type icon,
 * and a status area that transfer callbacks drive. onBindItem decides whether to keep or release
 * the current handle: activeRequest for a LocalFileMessage source, pendingTask for a
 * RemoteFileMessage one. When it resets, it hides the status views and starts a new request, and
 * its DownloadCallback or UploadCallback then shows the matching views. recycle releases both
 * handles. A click opens the document, and the menu button leads through showMenu to
 * shareDocument. The account session and theme colors come from a shared instance reached by
 * reflection.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

public class DocumentHolder extends MessageViewHolder2 {

	private static long decodeKey = -3571993186956245339L;

	/** Decodes an obfuscated string literal; the first four chars are the rolling key. */
	private static String decodeString(char[] encoded) {
		char[] decoded = CharArrayDecoder.decode(decodeKey, encoded);
		
		for(int i = 4, j = decoded.length; i < j; i++)
			decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i -  4) * decodeKey);
		
		return new String(decoded, 4, decoded.length - 4);
	}
	
	static final String logTag = DocumentHolder.class.getName();
	
	
	private View menuButton;
	private TextView fileNameView;
	private TextView fileSizeView;
	protected TextView statusView;
	protected ImageView iconView;
	protected StateIconView downloadingView;
	protected ProgressIndicator progressView;
	protected TextView progressValueView;
		
	/**
	 * The bound message content, set on each onBindItem and read later by onClick and
	 * OpenCallback.
	 */
	protected DocumentMessage item2;
	
	/**
	 * Handle returned by requestAvatar for a LocalFileMessage source; every place that clears it
	 * first calls subscribe() on it.
	 */
	private CallOperation activeRequest;
	/**
	 * Handle returned by watchUpload for a RemoteFileMessage source; every place that clears it
	 * first calls cancel() on it.
	 */
	private TransferController pendingTask;
	
	
	public DocumentHolder(View view, BaseMediaAdapter adapter) {
		super(view, adapter);
		
		menuButton = view.findViewById(R.id.menu);
		// The forwarder routes the menu button's click to forwardClick, which opens the popup
		// menu.
		menuButton.setOnClickListener(new ViewClickForwarder2(this, view));
		
		fileNameView = (TextView) view.findViewById(R.id.fileName);		
		fileNameView.setTextColor(themeColors().bubbleInset);
		
		fileSizeView = (TextView) view.findViewById(R.id.fileSize);
		fileSizeView.setTextColor(themeColors().bubbleElevation);
		
		statusView = (TextView) view.findViewById(R.id.status);
		statusView.setTextColor(themeColors().bubbleGlow);
		
		iconView = (ImageView) view.findViewById(R.id.icon);
		
		downloadingView = (StateIconView) view.findViewById(R.id.downloading);
		downloadingView.setTint(themeColors().textColor);
		
		progressView = (ProgressIndicator) view.findViewById(R.id.progressView);
		progressView.setColor(themeColors().textColor);
		
		progressValueView = (TextView) view.findViewById(R.id.progressValue);
		progressValueView.setTextColor(themeColors().bubbleGlow);
	}

	@Override
	public final void onBindItem(ChatItem item, boolean reloaded) {
		item2 = (DocumentMessage) item.content;
		
		this.fileNameView.setText(item2.name);
		// For a LocalFileMessage the size is the document's recorded size; otherwise it is the
		// length of the file at the RemoteFileMessage path, and a missing file gives 0. Then come
		// the decodeString text and the upper-cased text after the last dot. So "notes.txt" ends
		// in "TXT", and a name with no dot adds nothing.
		this.fileSizeView.setText(new StringBuilder().append(android.text.format.Formatter.formatShortFileSize(itemView.getContext(), item2.source instanceof LocalFileMessage ? ((LocalFileMessage) item2.source).document.size : new java.io.File(((RemoteFileMessage) item2.source).path).length())).append(decodeString(new char[] {}).intern()).append((item2.name.lastIndexOf('.') >= 0 ? item2.name.substring(item2.name.lastIndexOf('.') + 1) : "").toUpperCase()).toString());
		
		boolean drawIcon = true;
		
		// A thumbnail that decodes replaces the type icon; if decoding throws, the error is logged
		// and drawIcon stays true, so the type icon is used instead.
		if(item2.thumbnail != null) {
			try {
				final ByteArrayBitmapDecoder d1 = new ByteArrayBitmapDecoder(item2.thumbnail.bytes);
				final Bitmap bm = d1.createPlaceholder();
				iconView.setImageBitmap(bm);
				iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				drawIcon = false;
			}
			
			catch (final Exception e) {
				Logger.error(logTag, e);
			}
		}
		
		// The type icon is set only on a reload with no usable thumbnail; otherwise the image
		// already on the view is kept.
		if(reloaded && drawIcon) {
			// KeyLookup maps the extension (empty if there is no dot) to a value. Each listed
			// value picks a picker drawable, and any other value falls back to the unknown icon,
			// the same as -2.
			switch(KeyLookup.lookupValue(item2.name.lastIndexOf('.') >= 0 ? item2.name.substring(item2.name.lastIndexOf('.') + 1) : "")) {
			
			case -13: iconView.setImageResource(R.drawable.picker_pdf); break;
			case -12: iconView.setImageResource(R.drawable.picker_html); break;
			case -11: iconView.setImageResource(R.drawable.picker_htm); break;
			case -10: iconView.setImageResource(R.drawable.picker_csv); break;
			case -9: iconView.setImageResource(R.drawable.picker_ppt); break;
			case -8: iconView.setImageResource(R.drawable.picker_xls); break;
			case -7: iconView.setImageResource(R.drawable.picker_zip); break;
			case -6: iconView.setImageResource(R.drawable.picker_apk); break;
			case -5: iconView.setImageResource(R.drawable.picker_video); break;
			case -4: iconView.setImageResource(R.drawable.picker_rar); break;
			case -3: iconView.setImageResource(R.drawable.picker_doc); break;
			case -2: iconView.setImageResource(R.drawable.picker_unknown); break;
			case -1: iconView.setImageResource(R.drawable.picker_music); break;
			
			default: iconView.setImageResource(R.drawable.picker_unknown); break;
			
			}
			
			// Type icons are centered unscaled, while thumbnails use FIT_CENTER.
			iconView.setScaleType(ImageView.ScaleType.CENTER);
		}
		
		boolean resetState = false;
		
		// On a reload, both handles are released and the row is always rebuilt.
		if(reloaded) {
			if(this.activeRequest != null) {
				activeRequest.subscribe();
				activeRequest = null;
			}
			
			if(this.pendingTask != null) {
				pendingTask.cancel();
				pendingTask = null;
			}
			resetState = true;
		}
		
		else {
			
			// A RemoteFileMessage maps to 4, which has no case and runs default; any other source
			// runs case 15.
			switch(item2.source instanceof RemoteFileMessage ? 4 : 15) {
			
			case 15:
				
				if(item2.source instanceof LocalFileMessage && pendingTask != null) {
					// With activeRequest set the value is 15, which has no case, so nothing
					// changes. Only when activeRequest is null is the leftover pendingTask
					// cancelled.
					switch(activeRequest != null ? 15 : 13) {
					
					case 13:
						
						pendingTask.cancel();
						pendingTask = null;
						resetState = true;					
						break;
					}
				}	
				break;
			
			default:
				
				// For a remote source, a leftover activeRequest with no pendingTask is released
				// and the row reset; if a pendingTask exists, it is kept.
				if(pendingTask == null) {
					
					if(activeRequest != null) {
						activeRequest.subscribe();
						activeRequest = null;
						resetState = true;
					}
				}
				
				break;
			}
		}
		
		// Whatever branch ran, a row with no live handle is rebuilt, so a first bind always starts
		// its request.
		if(activeRequest == null && pendingTask == null) {
			resetState = true;
		}
		
		// Returning keeps the views set by the callback that is still attached.
		if(!resetState) {
			return;
		}
		
		// Everything is hidden first; the new request's callback shows the subset that fits its
		// state.
		downloadingView.setVisibility(View.GONE);
		progressView.setVisibility(View.GONE);
		progressValueView.setVisibility(View.GONE);
		iconView.setVisibility(View.GONE);
		statusView.setVisibility(View.GONE);
		
		switch(item2.source instanceof LocalFileMessage ? 29 : 42) {
		
		case 29:
			
			final LocalFileMessage file = (LocalFileMessage) item2.source;
			// The flag is only set for documents of at most 1 MiB.
			final boolean download = file.document.size <= 1024 * 1024 && account().isAuthenticated();
			// requestAvatar reports through DownloadCallback. For example, a document of 2,000,000
			// bytes is requested with download false, since 1024 * 1024 is 1,048,576.
			activeRequest = account().requestAvatar(file.document, download, new DownloadCallback());
			
			break;
			
		case 42:
			
			if(item2.source instanceof RemoteFileMessage) {
				// Upload progress for this item id reaches UploadCallback.
				pendingTask = account().watchUpload(item.id, new UploadCallback());
			}
			
			break;
		}
	}

	@Override
	public final void recycle() {
		// Drops both handles the same way a reload does, so neither stays attached after the row
		// is recycled.
		if(activeRequest != null) {
			activeRequest.subscribe();
			activeRequest = null;
		}
		
		if(pendingTask != null) {
			pendingTask.cancel();
			pendingTask = null;
		}
	}
	
	@Override
	public void onClick(View view) {
		if(item2.source instanceof LocalFileMessage) {
			final DocumentReference cd = ((LocalFileMessage) item2.source).document;
			// A LocalFileMessage is requested without the download flag; OpenCallback opens it
			// once it arrives.
			account().requestAvatar(cd, false, new OpenCallback(this, cd));
		}
		
		else if(item2.source instanceof RemoteFileMessage) {
			// For a RemoteFileMessage, a stop starts the media and each progress step updates it;
			// completion does nothing.
			account().prepareMedia(item.id, new ProgressCallback() {
				
				@Override
				public final void onStopped() {
					
					account().startMedia(item.id);					
				}
				
				@Override
				public final void onProgress(float val) {
					
					account().updateMedia(item.id);					
				}
				
				@Override
				public final void onCompleted() {}
			});
		}
	}
	
	void showMenu(View view, View anchor) {
		final PopupMenu menu = new PopupMenu(view.getContext(), anchor);
		menu.getMenuInflater().inflate(R.menu.doc_popup, menu.getMenu());
		menu.setOnMenuItemClickListener(new PopupMenuClickListener(this, view));
		menu.show();
	}
	
	/**
	 * Sharing applies only to a LocalFileMessage; the method returns true in every case, so the
	 * menu click counts as handled even when nothing is shared.
	 */
	boolean shareDocument(View view) {
		if(item != null && item.content instanceof DocumentMessage) {
			final DocumentMessage document = (DocumentMessage) item.content;
			
			if(document.source instanceof LocalFileMessage) {
				final LocalFileMessage file = (LocalFileMessage) document.source;
				account().requestAvatar(file.document, false, new ShareCallback(this, view, document));
			}
		}
		
		return true;
	}
	
	/** Returns the shared service singleton, looked up reflectively; invocation errors are unwrapped. */
	private static Object sharedInstance() throws Throwable {
		try {
			// Any failure is rethrown as its cause if it has one, otherwise as is.
			return ((Class<?>) ClassRegistry.lookup(4, 0, '\u7425')).getMethod("").invoke(null);
		} catch (Throwable e) {
			final Throwable cause = e.getCause();
			if(cause != null) {
				throw cause;
			}
			throw e;
		}
	}
	
	static AccountSession account() {
		try {
			final Object instance = sharedInstance();
			try {
				// Calls a method on the shared instance for the session, unwrapping failures the
				// same way as sharedInstance.
				return (AccountSession) ((Class<?>) ClassRegistry.lookup(4, 0, '\u7425')).getMethod("").invoke(instance);
			} catch (Throwable e) {
				final Throwable cause = e.getCause();
				if(cause != null) {
					throw cause;
				}
				throw e;
			}
		} catch (Throwable e) {
			// Checked throwables pass through unchanged and undeclared.
			throw rethrow(e);
		}
	}
	
	private static ThemeColors themeColors() {
		try {
			final Object instance = sharedInstance();
			// Reads a field of the shared instance; the constructor takes every text and tint
			// color from it.
			return (ThemeColors) ((Class<?>) ClassRegistry.lookup(4, 0, '\u7425')).getField("").get(instance);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	/** Rethrows any throwable without wrapping it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The declared RuntimeException return lets callers write "throw rethrow(e)", so the
		// compiler treats the call as ending the method.
		throw (T) thrown;
	}
	
	final class UploadCallback implements ProgressCallback {
		
		private DocumentHolder owner = DocumentHolder.this;
		
		@Override
		public final void onStopped() {
			
			// A stopped upload offers sending again, with the upload icon and no progress.
			owner.statusView.setText(R.string.chat_doc_send);			
			ViewUtils.show(owner.statusView, true);
			ViewUtils.hide(owner.iconView, true);
			
			owner.downloadingView.setResource(R.drawable.ic_cloud_upload_white_36dp);
			ViewUtils.show(owner.downloadingView, true);
			
			owner.progressView.setValue(0);
			ViewUtils.hide(owner.progressValueView, true);
			ViewUtils.hide(owner.progressView, true);
		}

		@Override
		public final void onProgress(float progress) {
			
			owner.statusView.setText(R.string.chat_doc_stop);			
			ViewUtils.show(owner.statusView, true);
			ViewUtils.hide(owner.iconView, true);
			ViewUtils.hide(owner.downloadingView, true);
			
			// A fraction becomes a whole percentage by truncation, for example 0.427 gives 42.
			final int percentage = (int) (100 * progress);
			owner.progressView.setValue((int) percentage);
			owner.progressValueView.setText(String.valueOf(percentage));
			
			ViewUtils.show(owner.progressView, true);
			ViewUtils.show(owner.progressValueView, true);
		}

		@Override
		public final void onCompleted() {
			
			// Completion reuses the progress display at 1.0, showing 100.
			this.onProgress(1.0F);
		}
	}

	final class DownloadCallback implements OperationListener {
		
		private DocumentHolder owner = DocumentHolder.this;
		
		@Override
		public final void onFinished() {
			
			// Shows the download prompt with the download icon and the progress reset to 0.
			owner.statusView.setText(R.string.chat_doc_download);			
			ViewUtils.show(owner.statusView, true);
			ViewUtils.hide(owner.iconView, true);
			
			owner.downloadingView.setResource(R.drawable.ic_cloud_download_white_36dp);
			ViewUtils.show(owner.downloadingView, true);
			
			owner.progressView.setValue(0);
			ViewUtils.hide(owner.progressValueView, true);
			ViewUtils.hide(owner.progressView, true);
		}
		
		@Override
		public final void onProgress(float step) {
			
			owner.statusView.setText(R.string.chat_doc_stop);			
			ViewUtils.show(owner.statusView, true);
			ViewUtils.hide(owner.iconView, true);
			ViewUtils.hide(owner.downloadingView, true);
			
			final int progressValue = (int) (100 * step);
			owner.progressView.setValue((int) progressValue);
			owner.progressValueView.setText(String.valueOf(progressValue));
			ViewUtils.show(owner.progressView, true);
			ViewUtils.show(owner.progressValueView, true);
		}
		
		@Override
		public final void onError(Container error) {
			
			// On error the type icon comes back with the open status, and the progress views are
			// hidden.
			owner.statusView.setText(R.string.chat_doc_open);			
			ViewUtils.show(owner.statusView, true);
			ViewUtils.show(owner.iconView, true);
			ViewUtils.hide(owner.downloadingView, true);
			ViewUtils.hide(owner.progressValueView, true);
			ViewUtils.hide(owner.progressView, true);
		}
	}

	/** The menu button's click opens the document menu at it. */
	static void forwardClick(DocumentHolder holder, View view, View anchor) {
		holder.showMenu(view, anchor);
	}

	/** The document menu's action: share the document. */
	static boolean onMenuItemSelected(DocumentHolder holder, View view) {
		return holder.shareDocument(view);
	}
}
