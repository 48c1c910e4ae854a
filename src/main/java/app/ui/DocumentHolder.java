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
		
	protected DocumentMessage item2;
	
	private CallOperation activeRequest;
	private TransferController pendingTask;
	
	
	public DocumentHolder(View view, BaseMediaAdapter adapter) {
		super(view, adapter);
		
		menuButton = view.findViewById(ViewIds.menu);
		menuButton.setOnClickListener(new ViewClickForwarder2(this, view));
		
		fileNameView = (TextView) view.findViewById(ViewIds.fileName);		
		fileNameView.setTextColor(themeColors().bubbleInset);
		
		fileSizeView = (TextView) view.findViewById(ViewIds.fileSize);
		fileSizeView.setTextColor(themeColors().bubbleElevation);
		
		statusView = (TextView) view.findViewById(ViewIds.status);
		statusView.setTextColor(themeColors().bubbleGlow);
		
		iconView = (ImageView) view.findViewById(ViewIds.icon);
		
		downloadingView = (StateIconView) view.findViewById(ViewIds.downloading);
		downloadingView.setTint(themeColors().textColor);
		
		progressView = (ProgressIndicator) view.findViewById(ViewIds.progressView);
		progressView.setColor(themeColors().textColor);
		
		progressValueView = (TextView) view.findViewById(ViewIds.progressValue);
		progressValueView.setTextColor(themeColors().bubbleGlow);
	}

	@Override
	public final void onBindItem(ChatItem item, boolean reloaded) {
		item2 = (DocumentMessage) item.content;
		
		this.fileNameView.setText(item2.fileName);
		this.fileSizeView.setText(new StringBuilder().append(account().getResolver().resolve(item2.body.getLabel())).append(decodeString(new char[] {}).intern()).append((item2.fileName.lastIndexOf('.') >= 0 ? item2.fileName.substring(item2.fileName.lastIndexOf('.') + 1) : "").toUpperCase()).toString());
		
		boolean drawIcon = true;
		
		if(item2.thumbnail != null) {
			try {
				final ByteArrayBitmapDecoder d1 = new ByteArrayBitmapDecoder(item2.thumbnail.bytes);
				final Bitmap bm = d1.createPlaceholder();
				iconView.setImageBitmap(bm);
				iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				drawIcon = false;
			}
			
			catch (final BitmapDecodeException e) {
				Logger.error(logTag, e);
			}
		}
		
		if(reloaded && drawIcon) {
			switch(KeyLookup.lookupValue(item2.fileName.lastIndexOf('.') >= 0 ? item2.fileName.substring(item2.fileName.lastIndexOf('.') + 1) : "")) {
			
			case -13: iconView.setImageResource(DrawableIds.picker_pdf); break;
			case -12: iconView.setImageResource(DrawableIds.picker_html); break;
			case -11: iconView.setImageResource(DrawableIds.picker_htm); break;
			case -10: iconView.setImageResource(DrawableIds.picker_csv); break;
			case -9: iconView.setImageResource(DrawableIds.picker_ppt); break;
			case -8: iconView.setImageResource(DrawableIds.picker_xls); break;
			case -7: iconView.setImageResource(DrawableIds.picker_zip); break;
			case -6: iconView.setImageResource(DrawableIds.picker_apk); break;
			case -5: iconView.setImageResource(DrawableIds.picker_video); break;
			case -4: iconView.setImageResource(DrawableIds.picker_rar); break;
			case -3: iconView.setImageResource(DrawableIds.picker_doc); break;
			case -2: iconView.setImageResource(DrawableIds.picker_unknown); break;
			case -1: iconView.setImageResource(DrawableIds.picker_music); break;
			
			default: iconView.setImageResource(DrawableIds.picker_unknown); break;
			
			}
			
			iconView.setScaleType(ImageView.ScaleType.CENTER);
		}
		
		boolean resetState = false;
		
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
			
			switch(item2.body instanceof RemoteFileMessage ? 4 : 15) {
			
			case 15:
				
				if(item2.body instanceof LocalFileMessage && pendingTask != null) {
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
		
		if(activeRequest == null && pendingTask == null) {
			resetState = true;
		}
		
		if(!resetState) {
			return;
		}
		
		downloadingView.setVisibility(View.GONE);
		progressView.setVisibility(View.GONE);
		progressValueView.setVisibility(View.GONE);
		iconView.setVisibility(View.GONE);
		statusView.setVisibility(View.GONE);
		
		switch(item2.body instanceof LocalFileMessage ? 29 : 42) {
		
		case 29:
			
			final LocalFileMessage file = (LocalFileMessage) item2.body;
			// The flag is only set for documents of at most 1 MiB.
			final boolean download = file.document.size <= 1024 * 1024 && account().isConnected();
			activeRequest = account().downloadDocument(file.document, download, new DownloadCallback());
			
			break;
			
		case 42:
			
			if(item2.body instanceof RemoteFileMessage) {
				pendingTask = account().upload(item.source, new UploadCallback());
			}
			
			break;
		}
	}

	@Override
	public final void recycle() {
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
		if(item2.body instanceof LocalFileMessage) {
			final DocumentReference cd = ((LocalFileMessage) item2.body).document;
			account().fetch(((MessageSource) cd.source).url, new OpenCallback(this, cd));
		}
		
		else if(item2.body instanceof RemoteFileMessage) {
			account().track(item.source, new ProgressCallback() {
				
				@Override
				public final void onFinished() {
					
					account().cancel(item.source);					
				}
				
				@Override
				public final void onProgress(float val) {
					
					account().updateProgress(item.source);					
				}
				
				@Override
				public final void onCancel() {}
			});
		}
	}
	
	void showMenu(View view, View anchor) {
		final PopupMenu menu = new PopupMenu(view.getContext(), anchor);
		menu.getMenuInflater().inflate(MenuIds.doc_popup, menu.getMenu());
		menu.setOnMenuItemClickListener(new PopupItemListener(this, view));
		menu.show();
	}
	
	boolean shareDocument(View view) {
		if(item != null && item.content instanceof DocumentMessage) {
			final DocumentMessage document = (DocumentMessage) item.content;
			
			if(document.body instanceof LocalFileMessage) {
				final LocalFileMessage file = (LocalFileMessage) document.body;
				account().fetch(((MessageSource) file.document.source).url, new ShareCallback(this, view, document));
			}
		}
		
		return true;
	}
	
	/** Returns the shared service singleton, looked up reflectively; invocation errors are unwrapped. */
	private static Object sharedInstance() throws Throwable {
		try {
			return ((Class<?>) ClassRegistry.lookup(4, 0, '\u7425')).getMethod("").invoke(null);
		} catch (Throwable e) {
			final Throwable cause = e.getCause();
			if(cause != null) {
				throw cause;
			}
			throw e;
		}
	}
	
	static AccountService account() {
		try {
			final Object instance = sharedInstance();
			try {
				return (AccountService) ((Class<?>) ClassRegistry.lookup(4, 0, '\u7425')).getMethod("").invoke(instance);
			} catch (Throwable e) {
				final Throwable cause = e.getCause();
				if(cause != null) {
					throw cause;
				}
				throw e;
			}
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	private static ThemeColors themeColors() {
		try {
			final Object instance = sharedInstance();
			return (ThemeColors) ((Class<?>) ClassRegistry.lookup(4, 0, '\u7425')).getField("").get(instance);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	/** Rethrows any throwable without wrapping it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	final class UploadCallback implements ProgressListener {
		
		private DocumentHolder owner = DocumentHolder.this;
		
		@Override
		public final void onUploadStart() {
			
			owner.statusView.setText(Strings.chat_doc_send);			
			ProgressAnimator.show(owner.statusView, true);
			ProgressAnimator.hide(owner.iconView, true);
			
			owner.downloadingView.setResource(DrawableIds.ic_cloud_upload_white_36dp);
			ProgressAnimator.show(owner.downloadingView, true);
			
			owner.progressView.setValue(0);
			ProgressAnimator.hide(owner.progressValueView, true);
			ProgressAnimator.hide(owner.progressView, true);
		}

		@Override
		public final void onUploadProgress(float progress) {
			
			owner.statusView.setText(Strings.chat_doc_stop);			
			ProgressAnimator.show(owner.statusView, true);
			ProgressAnimator.hide(owner.iconView, true);
			ProgressAnimator.hide(owner.downloadingView, true);
			
			final int percentage = (int) (100 * progress);
			owner.progressView.setValue((int) percentage);
			owner.progressValueView.setText(String.valueOf(percentage));
			
			ProgressAnimator.show(owner.progressView, true);
			ProgressAnimator.show(owner.progressValueView, true);
		}

		@Override
		public final void onUploadDone() {
			
			this.onUploadProgress(1.0F);
		}
	}

	final class DownloadCallback implements OperationListener {
		
		private DocumentHolder owner = DocumentHolder.this;
		
		@Override
		public final void onFinished() {
			
			owner.statusView.setText(Strings.chat_doc_download);			
			ProgressAnimator.show(owner.statusView, true);
			ProgressAnimator.hide(owner.iconView, true);
			
			owner.downloadingView.setResource(DrawableIds.ic_cloud_download_white_36dp);
			ProgressAnimator.show(owner.downloadingView, true);
			
			owner.progressView.setValue(0);
			ProgressAnimator.hide(owner.progressValueView, true);
			ProgressAnimator.hide(owner.progressView, true);
		}
		
		@Override
		public final void onProgress(float step) {
			
			owner.statusView.setText(Strings.chat_doc_stop);			
			ProgressAnimator.show(owner.statusView, true);
			ProgressAnimator.hide(owner.iconView, true);
			ProgressAnimator.hide(owner.downloadingView, true);
			
			final int progressValue = (int) (100 * step);
			owner.progressView.setValue((int) progressValue);
			owner.progressValueView.setText(String.valueOf(progressValue));
			ProgressAnimator.show(owner.progressView, true);
			ProgressAnimator.show(owner.progressValueView, true);
		}
		
		@Override
		public final void onError(Container error) {
			
			owner.statusView.setText(Strings.chat_doc_open);			
			ProgressAnimator.show(owner.statusView, true);
			ProgressAnimator.show(owner.iconView, true);
			ProgressAnimator.hide(owner.downloadingView, true);
			ProgressAnimator.hide(owner.progressValueView, true);
			ProgressAnimator.hide(owner.progressView, true);
		}
	}

}
