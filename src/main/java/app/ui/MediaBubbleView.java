/*
 * Shows an image, video or audio chat message as a rounded media bubble, with a delivery-state
 * icon for the user's own messages and a progress overlay for transfers. onBindMessage picks the
 * bubble side and state icon and, when its selected flag is true, sizes the photo and releases the
 * previous handles. Depending on the message source, it then starts a document request through
 * TransferListener, or watches compression and upload through CompressIconListener and
 * UploadIconListener. All three listeners drive the same four overlay views: progressBg,
 * progressView, progressText and contentIcon. recycle releases the same pending handles that a
 * fresh bind releases, and the session and theme colors are looked up by reflection on every call.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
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
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.Arrays;

public class MediaBubbleView extends ChatMessageHolder {

    /**
     * Tables, keys and flags read only by decode, decodeBlocks and decodeSubstituted; they are
     * static and shared by every instance.
     */
    private static char[] encodedStrings = {};
    private static long stringKey = -5086581861458655231L;
    private static int[] blockKey = {};
    private static boolean decodeFromBytes = true;
    private static int substitutionBase = 88;
    private static boolean decodeFromChars = true;
    private static char[] substitutionTable = {'\u0089', '\u0088'};

    /**
     * lastTimestamp takes the current message's id and needsRebind is cleared on each bind;
     * nothing in this class reads them back.
     */
    private int progressState = 0;
    private long lastTimestamp = 0L;
    private boolean needsRebind = false;

    /**
     * Set from the Fresco controller listener once a final image arrives; it stays null for still
     * images and is cleared whenever a bind resets the view.
     */
    Animatable animation;
    /**
     * Set true only by the onFinished callback in onMessageChanged and consumed by
     * TransferListener.onError, which clears it before opening the viewer, so one request opens at
     * most one viewer.
     */
    boolean isTransferring = false;
    /**
     * Set per content type during a sized bind: image gives true/false, video true/true and audio
     * false/false for isLocal/isPlaceholder. They choose between loading a file and loading only a
     * preview.
     */
    protected boolean isLocal;
    protected boolean isPlaceholder;

    protected View progressBg;
    protected ProgressIndicator progressView;
    protected TextView progressText;
    protected ImageView contentIcon;
    protected SimpleDraweeView photoView;
    private View photoOverlay;
    private FrameLayout bubbleContainer;
    private final ControllerListener controllerListener;
    private Context context;

    /**
     * Loads message previews into photoView; it is cleared before every reset bind and on recycle
     * so a stale preview cannot land on a reused row.
     */
    private ImageLoadController downloadController;

    private TextView timeLabel;
    private TextView durationLabel;
    private StateIconView stateIcon;

    /**
     * State-icon tints, read once from the theme at construction, so later theme changes do not
     * reach an existing holder.
     */
    private final int clockTint;
    private final int check1Tint;
    private final int check2Tint;
    private final int checkSentTint;
    private final int errorTint;

    /**
     * Handles from the last bind. pendingLoad and pendingUpload are cancelled and pendingDownload
     * is handed to subscribe() before a new bind or on recycle, then all are nulled so release
     * runs at most once.
     */
    private CallOperation pendingLoad;
    private TransferController pendingUpload;
    private CallSession pendingDownload;

    public MediaBubbleView(ChatAdapter adapter, View view) {
        super(adapter, view, false);
        // The context must be set before the hierarchy builder below reads its resources.
        context = adapter.callbacks.getContext();
        clockTint = themeColors().placeholderColor;
        check1Tint = themeColors().placeholderTint;
        check2Tint = themeColors().focusColor;
        checkSentTint = themeColors().focusRing;
        errorTint = themeColors().disabledColor;

        bubbleContainer = (FrameLayout) view.findViewById(R.id.bubbleContainer);
        photoOverlay = view.findViewById(R.id.photoOverlay);
        photoView = (SimpleDraweeView) view.findViewById(R.id.image);
        // Photos fade in over 200 ms and get 2dp corners rounded on the bitmap itself rather than
        // by an overlay.
        final GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
        builder.setFadeDuration(200);
        final RoundingParams rp = new RoundingParams();
        final float radius = DisplayMetricsHelper.dpToPx(2.0F);
        rp.setCornersRadius(radius);
        rp.setRoundingMethod(RoundingParams.RoundingMethod.BITMAP_ONLY);
        builder.setRoundingParams(rp);
        final GenericDraweeHierarchy hierarchy = builder.build();
        photoView.setHierarchy(hierarchy);
        // Keeps the animatable of the final image (null for stills) and immediately applies the
        // auto-load setting to it.
        controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                animation = animatable;
                onAnimationChanged();
            }
        };
        downloadController = new ImageLoadController(photoView);
        timeLabel = (TextView) view.findViewById(R.id.time);
        durationLabel = (TextView) view.findViewById(R.id.duration);
        stateIcon = (StateIconView) view.findViewById(R.id.stateIcon);
        progressBg = view.findViewById(R.id.progressBg);
        progressText = (TextView) view.findViewById(R.id.progressValue);
        progressText.setTextColor(themeColors().bubbleRadius);
        progressView = (ProgressIndicator) view.findViewById(R.id.progressView);
        progressView.setColor(Color.WHITE);
        contentIcon = (ImageView) view.findViewById(R.id.contentIcon);
        // A new holder starts with the whole progress overlay hidden; listeners show it only when
        // a transfer reports in.
        resetProgress();
    }

    /** No transfer shown: the progress views are hidden. */
    private void resetProgress() {
        progressBg.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        contentIcon.setVisibility(View.GONE);
    }

    /**
     * The flag held in pause comes from the video auto-load setting; true starts the current
     * animation and false stops it, and nothing happens while no animation is set.
     */
    private void onAnimationChanged() {
        final AccountSession session = getSession();
        final boolean pause = session.isVideoAutoLoadEnabled();
        if (animation != null) {
            if (pause) {
                animation.start();
            } else {
                animation.stop();
            }
        }
    }

    /**
     * Flips a running animation to stopped or a stopped one to running; it is a no-op before an
     * animated image has loaded.
     */
    private void toggleAnimation() {
        if (animation == null) {
            return;
        }
        if (animation.isRunning()) {
            animation.stop();
        } else {
            animation.start();
        }
    }

    /**
     * Binds one message to the row. The cast below assumes the content is a DocumentMessage and
     * throws ClassCastException otherwise. Sizing and the release-and-restart of transfers happen
     * only when the selected flag is true; otherwise the previous layout sizes and handles stay in
     * place.
     */
    @Override
    protected final void onBindMessage(ChatItem ci, long lastRead, long lastReceived, boolean selected, ContentModels.Content content) {
        // Log tag, rebuilt from the character table on each bind and interned so repeated binds
        // share one String.
        final String tag = decode(0, 12, '\u26ec').intern();
        final DocumentMessage dm = (DocumentMessage) ci.content;

        int senderId = ci.senderId;
        invokeService(invokeService(null));
        // Outgoing bubbles are those whose sender id equals the session's user id; all others get
        // the incoming background.
        if (senderId == getSession().getUserId()) {
            bubbleContainer.setBackgroundResource(R.drawable.conv_bubble_media_out);
        } else {
            bubbleContainer.setBackgroundResource(R.drawable.conv_bubble_media_in);
        }

        senderId = ci.senderId;
        invokeService(invokeService(null));
        // Only the user's own messages show a state icon. Status 5 shows the error icon and any
        // status other than 2 shows the clock. Status 2 shows the tinted double check if timestamp
        // is at most lastRead, the single check if timestamp is past lastReceived, and otherwise
        // the second double-check tint. With lastRead 100 and lastReceived 150, timestamp 120
        // gives msg_check_2 with check2Tint.
        if (senderId != getSession().getUserId()) {
            stateIcon.setVisibility(View.GONE);
        } else {
            stateIcon.setVisibility(View.VISIBLE);
            if (ci.status == 5) {
                stateIcon.setResource(R.drawable.msg_error);
                stateIcon.setTint(errorTint);
            } else if (ci.status != 2) {
                stateIcon.setResource(R.drawable.msg_clock);
                stateIcon.setTint(clockTint);
            } else if (ci.timestamp <= lastRead) {
                stateIcon.setResource(R.drawable.msg_check_2);
                stateIcon.setTint(checkSentTint);
            } else if (ci.timestamp > lastReceived) {
                stateIcon.setResource(R.drawable.msg_check_1);
                stateIcon.setTint(check1Tint);
            } else {
                stateIcon.setResource(R.drawable.msg_check_2);
                stateIcon.setTint(check2Tint);
            }
        }

        applyText(timeLabel);

        Logger.debug(tag, decode(12, 14, '\u5ee4').intern() + selected);

        if (selected) {
            int width;
            int height;
            // Width and height come from the concrete content type; any type other than image,
            // video or audio aborts the bind with a RuntimeException.
            if (ci.content instanceof ImageMessage) {
                width = ((ImageMessage) ci.content).width;
                height = ((ImageMessage) ci.content).height;

                this.isLocal = true;
                this.isPlaceholder = false;
                durationLabel.setVisibility(View.GONE);
            } else if (ci.content instanceof VideoMessage) {
                width = ((VideoMessage) ci.content).width;
                height = ((VideoMessage) ci.content).height;

                this.isLocal = true;
                this.isPlaceholder = true;
                durationLabel.setVisibility(View.VISIBLE);
                // Video shows the duration label but with empty text; only audio fills it from its
                // duration.
                durationLabel.setText("");
            } else if (ci.content instanceof AudioPayload) {
                width = ((AudioPayload) ci.content).width;
                height = ((AudioPayload) ci.content).height;

                this.isLocal = false;
                this.isPlaceholder = false;
                durationLabel.setVisibility(View.VISIBLE);
                invokeService(invokeService(null));
                durationLabel.setText(TimeFormatter.format(((AudioPayload) ci.content).duration));
            } else {
                throw new RuntimeException(decode(26, 19, '\u83b4').intern());
            }
            // Fit the media into at most 360dp per side, leaving room for the screen's margins
            final int screenHeight = context.getResources().getDisplayMetrics().heightPixels - DisplayMetricsHelper.dpToPx(128.0F);
            final int maxHeight = Math.min(DisplayMetricsHelper.dpToPx(360.0F), screenHeight);
            final int screenWidth = context.getResources().getDisplayMetrics().widthPixels - DisplayMetricsHelper.dpToPx(80.0F);
            final int maxWidth = Math.min(DisplayMetricsHelper.dpToPx(360.0F), screenWidth);
            // Scale can exceed 1, so small media is enlarged until one side reaches its limit. A
            // zero width or height makes its ratio infinite, leaving the other side to decide.
            final float scale = Math.min(((float) maxWidth / width), ((float) maxHeight / height));
            final int scaledWidth = (int) (scale * width);
            final int scaledHeight = (int) (height * scale);
            // Photo and overlay get identical sizes so they stack exactly. loadImage later reads
            // these same layout params as its resize target, which is why sizing must precede any
            // load.
            photoView.setLayoutParams(new FrameLayout.LayoutParams(scaledWidth, scaledHeight));
            photoOverlay.setLayoutParams(new FrameLayout.LayoutParams(scaledWidth, scaledHeight));
        }

        boolean shouldReset = false;
        // Releases every handle from the previous message before new ones are created, so late
        // callbacks from an old transfer cannot update this row's views.
        if (selected) {
            downloadController.clear();
            if (pendingLoad != null) {
                pendingLoad.cancel();
                pendingLoad = null;
            }
            if (pendingUpload != null) {
                pendingUpload.cancel();
                pendingUpload = null;
            }
            if (pendingDownload != null) {
                pendingDownload.subscribe();
                pendingDownload = null;
            }
            shouldReset = true;
        }
        Logger.debug(tag, decode(45, 19, '\u5894').intern() + shouldReset);

        needsRebind = false;
        lastTimestamp = currentMessage.id;
        Logger.debug(tag, decode(64, 9, '\u9e64').intern() + false);
        // A reset forgets the old animation and transfer flag and hides the overlay, the same
        // state resetProgress produces.
        if (shouldReset) {
            animation = null;
            isTransferring = false;
            progressBg.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            contentIcon.setVisibility(View.GONE);

            // The auto-load setting matching the media type is passed with the document request,
            // and any other type passes false. The image is cleared first so the previous
            // message's picture is not shown while the request runs.
            if (dm.source instanceof LocalFileMessage) {
                final boolean secure;

                if (dm instanceof ImageMessage) {
                    secure = getSession().isImageAutoLoadEnabled();
                } else if (dm instanceof VideoMessage) {
                    secure = getSession().isVideoAutoLoadEnabled();
                } else if (dm instanceof AudioPayload) {
                    secure = getSession().isAudioAutoLoadEnabled();
                } else {
                    secure = false;
                }

                photoView.setImageURI(Uri.EMPTY);
                pendingLoad = getSession().requestAvatar(((LocalFileMessage) dm.source).document, secure, new TransferListener(dm));
            } else if (dm.source instanceof RemoteFileMessage) {
                pendingDownload = getSession().watchCompression(ci.id, this.new CompressIconListener());
                pendingUpload = getSession().watchUpload(ci.id, this.new UploadIconListener());

                // Images and videos load straight from the file path; audio has no picture to load
                // from a file, so only its preview is loaded, and only when a preview exists.
                if (isLocal) {
                    loadImage(Uri.fromFile(new File(((RemoteFileMessage) dm.source).path)));
                } else {
                    photoView.setImageURI(Uri.EMPTY);
                    Logger.debug(tag, decode(73, 33, '\0').intern());

                    if (dm.preview != null) {
                        downloadController.load(dm.preview);
                        Logger.debug(tag, decode(106, 24, '\u0f66').intern());
                    }
                }
            } else {
                // Any other source type aborts the bind, with the source appended to the message.
                throw new RuntimeException(decode(130, 26, '\0').intern() + dm.source);
            }
        }
    }

    /**
     * Reacts to a change of the message. A local source triggers a second document request with
     * false passed where the bind passes the auto-load flag, and returns early. A remote source
     * prepares the media and then starts or updates it through the session.
     */
    @Override
    public final void onMessageChanged(final ChatItem ci) {
        final DocumentMessage dm = (DocumentMessage) ci.content;

        if (dm.source instanceof LocalFileMessage) {
            final DocumentReference cd = ((LocalFileMessage) dm.source).document;
            final AccountSession session = getSession();
            // On finish the document goes to the session and isTransferring is set, which lets the
            // bind-time TransferListener open the viewer once on its next onError.
            session.requestAvatar(cd, false, new OperationListener() {
                @Override
                public void onFinished() {
                    final AccountSession session = getSession();
                    session.handleDocument(cd);
                    setTransferring(true);
                }

                @Override
                public void onProgress(float percent) {
                    // already loading: the download runs on (the download actor has no stop)
                }

                @Override
                public void onError(final Container cc) {
                    // The reaction is posted through Executor2 rather than run inline: images show
                    // a snackbar, audio opens the viewer and video toggles its animation.
                    Executor2.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dm instanceof ImageMessage) {
                                IntentFactory.showSnackbar((android.app.Activity) adapter.callbacks.getContext(), photoView, cc.getName(), ci.senderId);
                            } else if (dm instanceof AudioPayload) {
                                launchViewer(dm, cc);
                            } else if (dm instanceof VideoMessage) {
                                toggleAnimation();
                            }
                        }
                    });
                }
            });

            return;
        }

        if (dm.source instanceof RemoteFileMessage) {
            // Audio maps to case 0 and everything else to 1; compressed audio breaks out and takes
            // the same path as other media below.
            switch (dm instanceof AudioPayload ? 0 : 1) {
                case 0:
                    if (((AudioPayload) dm).compressed) {
                        break;
                    }
                    final AccountSession aslResume = getSession();
                    // Uncompressed audio starts playback only once preparation completes, then
                    // returns so the general path does not also run.
                    aslResume.prepareMedia(ci.id, new ProgressCallback() {
                        @Override
                        public void onStopped() {
                        }

                        @Override
                        public void onProgress(float percent) {
                        }

                        @Override
                        public void onCompleted() {
                            final AccountSession aslResume = getSession();
                            aslResume.startMedia(ci.id);
                        }
                    });
                    return;
            }
            final AccountSession aslProgress = getSession();
            // For other media, a stopped preparation starts the media and each progress report
            // updates it; completion does nothing.
            aslProgress.prepareMedia(ci.id, new ProgressCallback() {
                @Override
                public void onStopped() {
                    getSession().startMedia(ci.id);
                }

                @Override
                public void onProgress(float percent) {
                    getSession().updateMedia(ci.id);
                }

                @Override
                public void onCompleted() {
                }
            });
        }
    }

    /**
     * Opens a view intent for the file named by the container, titled with the message name;
     * nothing happens when the adapter's context is null.
     */
    public final void launchViewer(DocumentMessage dm, Container cd) {
        Context context = adapter.callbacks.getContext();
        if (context != null) {
            context.startActivity(IntentFactory.createViewFileIntent(context, dm.name, cd.getName()));
        }
    }

    /**
     * Called when the row leaves use: it releases the same handles a reset bind releases, drops
     * the image and drawing cache and clears the transfer flag. The animation field is left as it
     * is until the next reset bind.
     */
    @Override
    public final void recycle() {
        super.recycle();
        if (pendingLoad != null) {
            pendingLoad.cancel();
            pendingLoad = null;
        }
        if (pendingUpload != null) {
            pendingUpload.cancel();
            pendingUpload = null;
        }
        if (pendingDownload != null) {
            pendingDownload.subscribe();
            pendingDownload = null;
        }
        downloadController.clear();
        photoView.setImageURI(Uri.EMPTY);
        photoView.destroyDrawingCache();
        isTransferring = false;
    }

    /**
     * A null uri throws immediately. The request is decoded at the bubble's current layout size,
     * so the bitmap is no larger than needed. Reusing the old controller lets Fresco swap images
     * in place, and controllerListener captures any animatable.
     */
    public final void loadImage(Uri uri) {
        if (uri == null) {
            throw new NullPointerException();
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        builder.setResizeOptions(new ResizeOptions(photoView.getLayoutParams().width, photoView.getLayoutParams().height));
        ImageRequest request = builder.build();

        final DraweeController controller = (DraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(photoView.getController())
                .setImageRequest(request)
                .setControllerListener(
                        controllerListener
                )
                .build();
        photoView.setController(controller);
    }

    private void setTransferring(boolean b) {
        this.isTransferring = b;
    }

    /** Invokes the reflectively resolved service method on the target (null for the static one). */
    private static Object invokeService(Object target) {
        try {
            return ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(target, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(e);
        }
    }

    /**
     * The two calls are chained: the static call's result becomes the target of a second call on
     * the same method, and that result is cast to AccountSession. This repeats on every call with
     * no caching.
     */
    private static AccountSession getSession() {
        return (AccountSession) invokeService(invokeService(null));
    }

    /**
     * Reads a field from the instance returned by the static service call. The constructor makes
     * six such lookups, each repeating the reflection.
     */
    private static ThemeColors themeColors() {
        Object instance = invokeService(null);
        try {
            return (ThemeColors) ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getField("").get(instance);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /** Decodes an obfuscated string from the XOR-encoded character table. */
    private static String decode(int offset, int length, char key) {
        // Each output char is the table entry at offset+i XORed with i*stringKey and with key,
        // then truncated to 16 bits, so one stored char yields different chars at different
        // positions. offset+length must stay within encodedStrings.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (encodedStrings[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }

    /** Decodes an obfuscated string stored as pairs of ints, four characters per block. */
    private static String decodeBlocks(int length, int[] data) {
        // Each int holds two chars, high 16 bits first. Two ints form one four-char block that
        // BlockCipher transforms in place, so data must have an even length. The key is cloned, so
        // anything process does to it stays local to this call. The result is cut to length chars.
        char[] block = new char[4];
        char[] out = new char[data.length << 1];
        int[] key = (int[]) blockKey.clone();
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >> 16);
            block[3] = (char) data[i + 1];
            BlockCipher.process(block, key, false);
            out[i << 1] = block[0];
            out[(i << 1) + 1] = block[1];
            out[(i << 1) + 2] = block[2];
            out[(i << 1) + 3] = block[3];
        }
        return new String(out, 0, length);
    }

    /** Decodes an obfuscated string through the substitution table, reading the input backwards. */
    private static String decodeSubstituted(int offset, byte[] bytes, int[] ints, char[] chars) {
        // The source array is chosen by the static flags in order: bytes if decodeFromBytes, else
        // chars if decodeFromChars, else ints. It is read from the last element back. Byte values
        // are shifted up by offset while char and int values are shifted down, and base is
        // subtracted from each table entry.
        char[] table = substitutionTable;
        int base = substitutionBase;
        if (decodeFromBytes) {
            int length = bytes.length;
            char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                out[i] = (char) (table[bytes[length - 1 - i] + offset] - base);
            }
            return new String(out);
        }
        if (decodeFromChars) {
            int length = chars.length;
            char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                out[i] = (char) (table[chars[length - 1 - i] - offset] - base);
            }
            return new String(out);
        }
        int length = ints.length;
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (table[ints[length - 1 - i] - offset] - base);
        }
        return new String(out);
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Created per bind for the document request. Any callback may arrive first, and startOnce
     * ensures the preview is loaded at most once per listener.
     */
    final class TransferListener implements OperationListener {
        private DocumentMessage message;
        private MediaBubbleView owner = MediaBubbleView.this;
        private boolean started = false;

        TransferListener(DocumentMessage dm) {
            message = dm;
        }

        private void startOnce() {
            if (started) {
                return;
            }
            started = true;
            if (message.preview != null) {
                owner.downloadController.load(message.preview);
            }
        }

        /**
         * Shows the download icon on the backdrop and hides the numeric progress.
         */
        @Override
        public void onFinished() {
            startOnce();
            ViewUtils.show(progressBg, true);
            contentIcon.setImageResource(R.drawable.conv_media_download);
            ViewUtils.show(contentIcon, true);
            ViewUtils.hide(progressView, true);
            ViewUtils.hide(progressText, true);
        }

        /**
         * Progress is multiplied by 100 and truncated, so 0.427 shows 42 both as text and on the
         * indicator.
         */
        @Override
        public void onProgress(float progress) {
            startOnce();

            ViewUtils.show(progressBg, true);
            ViewUtils.hide(contentIcon, true);
            int progressInt = (int) (100f * progress);
            progressText.setText(String.valueOf(progressInt));
            progressView.setValue(progressInt);
            ViewUtils.show(progressView, true);
            ViewUtils.show(progressText, true);
        }

        /**
         * The container's name is used as a file path. Images and videos load that file, and
         * videos also start their preview once. Audio loads the preview and opens the viewer only
         * if isTransferring was set. Every branch ends by setting progress to 100 and hiding the
         * overlay.
         */
        @Override
        public void onError(Container cc) {
            if (owner.isLocal) {
                Uri uri = Uri.fromFile(new File(cc.getName()));
                loadImage(uri);

                if (owner.isPlaceholder) {
                    startOnce();
                }
            } else {
                startOnce();
                if (owner.isTransferring) {
                    owner.setTransferring(false);
                    owner.launchViewer((DocumentMessage) owner.currentMessage.content, cc);
                }
            }

            owner.progressText.setText(decodeBlocks(3, new int[]{-973915649, 1979714239}).intern());
            owner.progressView.setValue(100);
            ViewUtils.hide(progressBg, true);
            ViewUtils.hide(progressView, true);
            ViewUtils.hide(progressText, true);
        }
    }

    /**
     * Compression watcher for remote sources: ringing shows the compress icon alone, and connected
     * and ended both show the indicator at 0 with empty text beside the same icon.
     */
    final class CompressIconListener implements CallListener2 {

        @Override
        public void onRinging() {
            ViewUtils.show(progressBg, true);
            contentIcon.setImageResource(R.drawable.ic_arrow_compress_white_24dp);
            ViewUtils.show(contentIcon, true);
            ViewUtils.hide(progressView, true);
            ViewUtils.hide(progressText, true);
        }

        @Override
        public void onConnected() {
            ViewUtils.show(progressBg, true);
            ViewUtils.hide(progressText, true);
            contentIcon.setImageResource(R.drawable.ic_arrow_compress_white_24dp);
            progressView.setValue(0);
            progressText.setText("");
            ViewUtils.show(progressView, true);
            ViewUtils.show(progressText, true);
            ViewUtils.show(contentIcon, true);
        }

        @Override
        public void onEnded() {
            ViewUtils.show(progressBg, true);
            ViewUtils.hide(progressText, true);
            contentIcon.setImageResource(R.drawable.ic_arrow_compress_white_24dp);
            progressView.setValue(0);
            progressText.setText("");
            ViewUtils.show(progressView, true);
            ViewUtils.show(progressText, true);
            ViewUtils.show(contentIcon, true);
        }
    }

    /**
     * Upload watcher for remote sources. Stopped shows the upload icon, progress shows the
     * percentage the same way TransferListener does, and completion sets 100 and hides the
     * overlay.
     */
    final class UploadIconListener implements ProgressCallback {

        @Override
        public void onStopped() {
            ViewUtils.show(progressBg, true);
            contentIcon.setImageResource(R.drawable.conv_media_upload);
            ViewUtils.show(contentIcon, true);
            ViewUtils.hide(progressView, true);
            ViewUtils.hide(progressText, true);
        }

        @Override
        public void onProgress(float v) {
            ViewUtils.show(progressBg, true);
            ViewUtils.hide(contentIcon, true);
            int progressInt = (int) (100f * v);
            progressText.setText(String.valueOf(progressInt));
            progressView.setValue(progressInt);
            ViewUtils.show(progressView, true);
            ViewUtils.show(progressText, true);
        }

        @Override
        public void onCompleted() {
            progressText.setText(decodeSubstituted(127, new byte[]{}, null, null).intern());
            progressView.setValue(100);
            ViewUtils.hide(progressBg, true);
            ViewUtils.hide(progressView, true);
            ViewUtils.hide(progressText, true);
        }
    }
}
