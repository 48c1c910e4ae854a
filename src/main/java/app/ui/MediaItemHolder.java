/*
 * Shows one chat media item (image, video or audio) in a grid cell, with a rounded Fresco image
 * and a download-progress overlay. The constructor builds the image hierarchy and finds the
 * overlay views. onBindItem does its work only when its reused flag is true: it sets flags by
 * content type, drops the previous request and asks the session from mediaManager() for the
 * document, with a DownloadCallback. That callback drives the overlay and, in onError, which
 * receives the file container, loads the file into the image or opens it. onClick asks for the
 * document again or prepares remote playback, and recycle undoes what binding set up.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

public final class MediaItemHolder extends MessageViewHolder2 {
    private static char cipherKey2 = '\uab58';
    private static char cipherKey3 = '\ud9d5';
    private static char cipherKey4 = '\u27df';
    private static char cipherKey1 = '\u7fc7';
    private static final int LABEL_CHAR_BASE = 1654076682;
    private static final int LABEL_OFFSET = 1104622579;
    private static final int LABEL_LENGTH_BASE = 63;
    private static final byte[] LABEL_DATA = {126, 65, 0};
    protected SimpleDraweeView imageView;
    /**
     * Set by controllerListener when an image finishes loading; it is null for still images, and
     * the video branch of onClick starts or stops it.
     */
    Animatable animation;
    protected TextView progressText;
    protected ProgressIndicator progressBar;
    protected View progressBackground;
    protected ImageView contentIcon;
    /**
     * Set in onBindItem: true only for video content. In DownloadCallback.onError it also binds
     * the preview after the file is loaded.
     */
    protected boolean durationShown;
    /**
     * Set in onBindItem: true for images and videos, false for audio. DownloadCallback.onError
     * uses it to choose between showing the file as an image and the audio path.
     */
    protected boolean progressShown;
    /**
     * Set true in onClick's onFinished callback and read once by DownloadCallback.onError, which
     * clears it before launching the file intent.
     */
    boolean loaded = false;
    private final ControllerListener controllerListener;
    private TextView durationView;
    private ImageLoadController hierarchyHelper;

    public MediaItemHolder(final View itemView, final BaseMediaAdapter listener) {
        super(itemView, listener);
        try {
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.image);
            // Animated results start playing when the session's auto-play setting is on and are
            // stopped otherwise. Still images give a null Animatable, so nothing happens for them.
            controllerListener = new BaseControllerListener() {
                @Override
                public final void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                    animation = anim;
                    boolean autoPlay = mediaManager().isAutoPlay();
                    if (animation != null) {
                        switch (autoPlay ? 1 : 0) {
                            case 1:
                                animation.start();
                                return;
                            default:
                                animation.stop();
                        }
                    }
                }
            };
            // Uses a 200 ms fade and a 2 dp corner radius. BITMAP_ONLY rounds the decoded bitmap
            // itself.
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(listener.getActivity().getResources());
            builder.setFadeDuration(200);
            RoundingParams rounded = new RoundingParams();
            float radius = DisplayMetricsHelper.dpToPx(2.0F);
            rounded.setCornersRadius(radius);
            rounded.setRoundingMethod(RoundingParams.RoundingMethod.BITMAP_ONLY);
            builder.setRoundingParams(rounded);
            GenericDraweeHierarchy hierarchy = builder.build();
            imageView.setHierarchy(hierarchy);
            hierarchyHelper = new ImageLoadController(imageView);
            durationView = (TextView) itemView.findViewById(R.id.duration);
            progressBackground = itemView.findViewById(R.id.progressBg);
            progressText = (TextView) itemView.findViewById(R.id.progressValue);
            TextView valueView = progressText;
            Object component = component();
            // Reads a ThemeColors object reflectively: the class comes from ClassResolver and its
            // field is read from the application component returned by component().
            valueView.setTextColor(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("").get(component)).progressTextColor);
            progressBar = (ProgressIndicator) itemView.findViewById(R.id.progressView);
            // The progress ring is drawn in white over the progressBg view.
            progressBar.setColor(Color.WHITE);
            contentIcon = (ImageView) itemView.findViewById(R.id.contentIcon);
        } catch (Throwable e) {
            // Any failure, checked or not, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onBindItem(final ChatItem details, final boolean reused) {
        final DocumentMessage doc = (DocumentMessage) details.content;
        // The view setup below runs only when reused is true; with false, the whole bind does
        // nothing.
        if ((reused)) {
            if (details.content instanceof ImageMessage) {
                durationShown = false;
                // Images hide the duration label. Videos show it empty, and audio shows its
                // formatted duration and turns progressShown off, so onError takes the intent path
                // for audio.
                progressShown = true;
                durationView.setVisibility(View.GONE);
            } else if (details.content instanceof VideoMessage) {
                durationShown = true;
                progressShown = true;
                durationView.setVisibility(View.VISIBLE);
                durationView.setText("");
            } else if (details.content instanceof AudioPayload) {
                durationShown = false;
                progressShown = false;
                durationView.setVisibility(View.VISIBLE);
                TextView timeView = durationView;
                componentService();
                timeView.setText(TimeFormatter.format(((AudioPayload) details.content).duration));
            } else {
                // Content that is not an image, video or audio payload ends the bind with a
                // RuntimeException.
                throw new RuntimeException(decode(new char[]{}).intern());
            }
            // Makes the image a square of the adapter's column width. loadImage later reads these
            // layout params as its resize target.
            imageView.setLayoutParams(new FrameLayout.LayoutParams(((PhotoGridAdapter) listener).columnWidth, ((PhotoGridAdapter) listener).columnWidth));
        }
        boolean refresh = false;
        if ((reused)) {
            hierarchyHelper.clear();
            {
                // Calls subscribe() on the request handle left from the previous item and clears
                // holder, so the new request below takes its place.
                if (holder == null) {
                } else {
                    holder.subscribe();
                    holder = null;
                }
            }
            refresh = true;
        }
        // refresh is true exactly when reused is true. The overlay starts hidden and loaded is
        // reset before a new request is made.
        if (refresh) {
            loaded = false;
            progressBackground.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            contentIcon.setVisibility(View.GONE);
            // Only local-file sources issue a request here; other sources bind no image until
            // clicked.
            if ((doc.source instanceof LocalFileMessage)) {
                boolean autoload = false;
                if ((doc instanceof ImageMessage)) {
                    autoload = mediaManager().isImageAutoLoadEnabled();
                } else {
                    if ((doc instanceof VideoMessage)) {
                        autoload = mediaManager().isAutoPlay();
                    } else {
                        // Image uses the image auto-load setting, video the auto-play setting and
                        // audio the audio auto-load setting. Any other type keeps autoload false.
                        switch (doc instanceof AudioPayload ? 0 : 1) {
                            case 0:
                                autoload = mediaManager().isAudioAutoLoadEnabled();
                        }
                    }
                }
                // The returned handle is kept in holder so that recycle or the next bind can
                // release it.
                holder = mediaManager().requestAvatar(((LocalFileMessage) doc.source).document, autoload, new DownloadCallback(doc));
            }
        }
    }

    @Override
    public final void onClick(View v) {
        final DocumentMessage doc = (DocumentMessage) item.content;
        if ((doc.source instanceof LocalFileMessage)) {
            final DocumentReference cd = ((LocalFileMessage) doc.source).document;
            // Asks for the same document again, with autoload false, each time the item is
            // clicked.
            mediaManager().requestAvatar(cd, false, new OperationListener() {
                @Override
                public final void onFinished() {
                    mediaManager().handleDocument(cd);
                    // Marks the item so that the next DownloadCallback.onError also launches the
                    // file intent.
                    loaded = true;
                }

                @Override
                public final void onError(Container file) {
                    final Container f = file;
                    final DocumentMessage di = doc;
                    // The reaction is posted through Executor2: an image shows a snackbar with the
                    // file name and sender, audio opens the file, and video toggles its running
                    // animation.
                    Executor2.post(new Runnable() {
                        @Override
                        public final void run() {
                            if ((di instanceof ImageMessage)) {
                                IntentFactory.showSnackbar(listener.getActivity(), imageView, f.getName(), item.senderId);
                            } else {
                                if ((di instanceof AudioPayload)) {
                                    launchIntent(di, f);
                                } else {
                                    if ((di instanceof VideoMessage)) {
                                        if (animation != null) {
                                            boolean running = animation.isRunning();
                                            switch (running ? 1 : 0) {
                                                case 1:
                                                    animation.stop();
                                                    break;
                                                default:
                                                    animation.start();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public final void onProgress(float progress) {
                    // already loading: the download runs on (the download actor has no stop)
                }
            });
        } else {
            if ((doc.source instanceof RemoteFileMessage)) {
                // Uncompressed audio gets a callback that only starts playback when stopped.
                // Compressed audio falls through the switch to the general callback below, just as
                // non-audio content does.
                switch (doc instanceof AudioPayload ? 1 : 0) {
                    case 1:
                        if (!((AudioPayload) doc).compressed) {
                            ProgressCallback callback = new ProgressCallback() {
                                @Override
                                public final void onStopped() {
                                    mediaManager().startMedia(item.id);
                                }

                                @Override
                                public final void onCompleted() {
                                }

                                @Override
                                public final void onProgress(float progress) {
                                }
                            };
                            mediaManager().prepareMedia(item.id, callback);
                            return;
                        }
                }
                // Besides starting playback when stopped, this callback calls updateMedia on every
                // progress step.
                ProgressCallback callback = new ProgressCallback() {
                    @Override
                    public final void onStopped() {
                        mediaManager().startMedia(item.id);
                    }

                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onProgress(float progress) {
                        mediaManager().updateMedia(item.id);
                    }
                };
                mediaManager().prepareMedia(item.id, callback);
            }
        }
    }

    @Override
    public final void recycle() {
        {
            // Releases the pending request the same way onBindItem does before a rebind.
            if (holder != null) {
                holder.subscribe();
                holder = null;
            }
        }
        hierarchyHelper.clear();
        // An empty URI clears the shown image, and the drawing cache is dropped because
        // DownloadCallback.onError rebuilds it from the current view.
        imageView.setImageURI(Uri.EMPTY);
        imageView.destroyDrawingCache();
        loaded = false;
    }

    public final void launchIntent(final DocumentMessage doc, final Container file) {
        // Opens the file through an intent built from the document name and the container's name.
        listener.getActivity().startActivity(IntentFactory.createViewFileIntent(listener.getActivity(), doc.name, file.getName()));
    }

    /**
     * Receives the results of the request made in onBindItem. It works on the holder through owner
     * and keeps the DocumentMessage it was created for.
     */
    final class DownloadCallback implements OperationListener {
        private MediaItemHolder owner = MediaItemHolder.this;
        private DocumentMessage item;
        /**
         * Guards syncState so that the preview is loaded at most once per callback instance,
         * however many progress or finish events arrive.
         */
        private boolean finished = false;

        private DownloadCallback(final DocumentMessage item) {
            this.item = item;
        }

        /** Binds the downloaded reference to the hierarchy once. */
        private void syncState() {
            if (!finished) {
                finished = true;
                {
                    if (item.preview != null) {
                        owner.hierarchyHelper.load(item.preview);
                    }
                }
            }
        }

        @Override
        public final void onFinished() {
            // Shows the download icon over the background and hides the ring and the percentage.
            syncState();
            ViewUtils.show(owner.progressBackground, true);
            owner.contentIcon.setImageResource(R.drawable.conv_media_download);
            ViewUtils.show(owner.contentIcon, true);
            ViewUtils.hide(owner.progressBar, true);
            ViewUtils.hide(owner.progressText, true);
        }

        @Override
        public final void onProgress(float progress) {
            syncState();
            ViewUtils.show(owner.progressBackground, true);
            ViewUtils.hide(owner.contentIcon, true);
            // The fraction becomes a whole percent, truncated: a progress of 0.427 shows "42" and
            // sets the ring to 42.
            int val = (int) (100.0F * progress);
            owner.progressText.setText(String.valueOf(val));
            owner.progressBar.setValue(val);
            ViewUtils.show(owner.progressBar, true);
            ViewUtils.show(owner.progressText, true);
        }

        @Override
        public final void onError(final Container file) {
            // For images and videos, the current picture becomes the placeholder before the file
            // URI replaces it. A recycled drawing-cache bitmap is skipped.
            if (owner.progressShown) {
                owner.imageView.destroyDrawingCache();
                owner.imageView.buildDrawingCache();
                Bitmap bmp = owner.imageView.getDrawingCache();
                if ((bmp != null)) {
                    switch (bmp.isRecycled() ? 66 : 26) {
                        case 66:
                            break;
                        default:
                            GenericDraweeHierarchy o = owner.imageView.getHierarchy();
                            if (o == null) {
                                throw new NullPointerException();
                            }
                            // Copies the bitmap, because the drawing cache it came from is
                            // destroyed on the next rebuild or on recycle. The hierarchy is set in
                            // the constructor, so a null here is reported at once.
                            o.setPlaceholderImage(new BitmapDrawable(owner.itemView.getResources(), bmp.copy(Bitmap.Config.ARGB_8888, false)));
                    }
                }
                // The container's name is used as a file path and loaded at the column size via
                // loadImage.
                Uri uri = Uri.fromFile(new File(file.getName()));
                owner.loadImage(uri);
                if (owner.durationShown) {
                    syncState();
                }
            } else {
                syncState();
                // Audio opens the file only when a click has set loaded. Here the document is
                // taken from the holder's current item rather than the one this callback captured.
                if (owner.loaded) {
                    owner.loaded = false;
                    owner.launchIntent((DocumentMessage) owner.item.content, file);
                }
            }
            // Puts a string built by decodeLabel in the text and the ring at 100, then hides the
            // whole overlay.
            owner.progressText.setText(decodeLabel(-1654076633, -60, (short) -96, (byte) 30, -1104622579).intern());
            owner.progressBar.setValue(100);
            ViewUtils.hide(owner.progressBackground, true);
            ViewUtils.hide(owner.progressBar, true);
            ViewUtils.hide(owner.progressText, true);
        }
    }

    public final void loadImage(Uri uri) {
        if (uri == null) {
            throw new NullPointerException();
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        // The request is resized to the layout-params size set in onBindItem, so decoding matches
        // the square cell.
        builder.setResizeOptions(new ResizeOptions(this.imageView.getLayoutParams().width, this.imageView.getLayoutParams().height));
        ImageRequest request = builder.build();
        // Passing the old controller lets Fresco reuse it. controllerListener handles start and
        // stop of animated results.
        DraweeController controller = Fresco.newDraweeControllerBuilder().setOldController(this.imageView.getController()).setImageRequest(request).setControllerListener(this.controllerListener).build();
        this.imageView.setController(controller);
    }

    /** Looks up the application component through its reflective accessor. */
    private static Object component() {
        try {
            // Invokes a static no-argument method of the class from ClassResolver. A reflective
            // invocation failure is unwrapped so that the method's own exception is rethrown.
            return ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", (Class[]) null).invoke(null, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    /** Reads the service exposed by the application component. */
    private static Object componentService() {
        Object component = component();
        try {
            // Calls an instance method on the object from component(), with the same unwrapping of
            // invocation failures.
            return ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", (Class[]) null).invoke(component, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    static AccountSession mediaManager() {
        // Every session call in this class goes through here, so each call repeats both reflective
        // lookups.
        return (AccountSession) componentService();
    }

    /** Decrypts a string stored as char pairs; the first decrypted char holds the length. */
    private static String decode(char[] encoded) {
        // Decodes two chars at a time with the four static keys, so the input is expected to have
        // even length.
        char[] decoded = new char[encoded.length];
        char[] pair = new char[2];
        for (int i = 0; i < encoded.length; i += 2) {
            pair[0] = encoded[i];
            pair[1] = encoded[i + 1];
            StringCipher.decode(pair, cipherKey1, cipherKey2, cipherKey3, cipherKey4);
            decoded[i] = pair[0];
            decoded[i + 1] = pair[1];
        }
        // The first decoded char is the length. The result is that many chars, starting after it.
        return new String(decoded, 1, decoded[0]);
    }

    /** Rebuilds a string from LABEL_DATA, each char derived from the previous one. */
    private static String decodeLabel(int charBase, int lengthDelta, short add, byte xor, int offset) {
        StringBuilder builder = new StringBuilder();
        // Length is LABEL_LENGTH_BASE plus lengthDelta. A sum of -1 means the length is read from
        // LABEL_DATA instead, and reading then starts one entry further on.
        int length = LABEL_LENGTH_BASE + lengthDelta;
        boolean lengthInData = length == -1;
        if (lengthInData) {
            length = (byte) (LABEL_DATA[LABEL_OFFSET + offset] + LABEL_LENGTH_BASE);
        }
        if (length > 0) {
            int index = offset + length - 2 + LABEL_OFFSET + (lengthInData ? 1 : 0);
            // The first char comes from charBase alone. Each later char is the previous one plus a
            // data byte, shifted by add and xored with xor, read backwards through LABEL_DATA.
            char c = (char) (LABEL_CHAR_BASE + charBase);
            builder.append(c);
            for (int n = 1; n < length; n++) {
                c = (char) (((byte) (LABEL_DATA[index--] + add) ^ xor) + c);
                builder.append(c);
            }
        }
        return builder.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure turns this cast into a no-op, so even checked throwables pass through
        // undeclared. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
