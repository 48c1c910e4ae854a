package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

public class MediaBubbleView extends ChatMessageHolder {

    private static char[] encodedStrings = {};
    private static long stringKey = -5086581861458655231L;
    private static int[] blockKey = {};
    private static boolean decodeFromBytes = true;
    private static int substitutionBase = 88;
    private static boolean decodeFromChars = true;
    private static char[] substitutionTable = {'\u0089', '\u0088'};

    private int progressState = 0;
    private long lastTimestamp = 0L;
    private boolean needsRebind = false;

    Animatable animation;
    boolean isTransferring = false;
    protected boolean isLocal;
    protected boolean isPlaceholder;

    protected View progressBg;
    protected ProgressIndicator progressView;
    protected TextView progressText;
    protected ImageView contentIcon;
    protected DraweeViewBase photoView;
    private View photoOverlay;
    private FrameLayout bubbleContainer;
    private final ControllerListener controllerListener;
    private Context context;

    private ImageLoadController downloadController;

    private TextView timeLabel;
    private TextView durationLabel;
    private StateIconView stateIcon;

    private final int clockTint;
    private final int check1Tint;
    private final int check2Tint;
    private final int checkSentTint;
    private final int errorTint;

    private CallOperation pendingLoad;
    private TransferController pendingUpload;
    private CallSession pendingDownload;

    public MediaBubbleView(ChatAdapter adapter, View view) {
        super(adapter, view, false);
        context = adapter.callbacks.getContext();
        clockTint = themeColors().placeholderColor;
        check1Tint = themeColors().placeholderTint;
        check2Tint = themeColors().focusColor;
        checkSentTint = themeColors().focusRing;
        errorTint = themeColors().disabledColor;

        bubbleContainer = (FrameLayout) view.findViewById(R.id.bubbleContainer);
        photoOverlay = view.findViewById(R.id.photoOverlay);
        photoView = (DraweeViewBase) view.findViewById(R.id.image);
        final GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
        builder.mFadeDuration = 200;
        final RoundingParams rp = new RoundingParams();
        final float radius = DisplayMetricsHelper.dpToPx(2.0F);
        if (rp.mCornersRadii == null) {
            rp.mCornersRadii = new float[8];
        }
        Arrays.fill(rp.mCornersRadii, radius);
        rp.mRoundingMethod = RoundingParams.RoundingMethod.BITMAP_ONLY;
        builder.mRoundingParams = rp;
        final GenericDraweeHierarchy hierarchy = builder.build();
        photoView.setHierarchy(hierarchy);
        controllerListener = new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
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
        resetProgress();
    }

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

    @Override
    protected final void onBindMessage(ChatItem ci, long lastRead, long lastReceived, boolean selected, ContentModels.Content content) {
        final String tag = decode(0, 12, '\u26ec').intern();
        final DocumentMessage dm = (DocumentMessage) ci.payload;

        int senderId = ci.senderId;
        invokeService(invokeService(null));
        if (senderId == getSession().getUserId()) {
            bubbleContainer.setBackgroundResource(R.drawable.conv_bubble_media_out);
        } else {
            bubbleContainer.setBackgroundResource(R.drawable.conv_bubble_media_in);
        }

        senderId = ci.senderId;
        invokeService(invokeService(null));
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

        updateTimestamp(timeLabel);

        Logger.debug(tag, decode(12, 14, '\u5ee4').intern() + selected);

        if (selected) {
            int width;
            int height;
            if (ci.payload instanceof ImageMessage) {
                width = ((ImageMessage) ci.payload).width;
                height = ((ImageMessage) ci.payload).height;

                this.isLocal = true;
                this.isPlaceholder = false;
                durationLabel.setVisibility(View.GONE);
            } else if (ci.payload instanceof VideoMessage) {
                width = ((VideoMessage) ci.payload).width;
                height = ((VideoMessage) ci.payload).height;

                this.isLocal = true;
                this.isPlaceholder = true;
                durationLabel.setVisibility(View.VISIBLE);
                durationLabel.setText("");
            } else if (ci.payload instanceof AudioPayload) {
                width = ((AudioPayload) ci.payload).width;
                height = ((AudioPayload) ci.payload).height;

                this.isLocal = false;
                this.isPlaceholder = false;
                durationLabel.setVisibility(View.VISIBLE);
                invokeService(invokeService(null));
                durationLabel.setText(TimeFormatter.format(((AudioPayload) ci.payload).duration));
            } else {
                throw new RuntimeException(decode(26, 19, '\u83b4').intern());
            }
            // Fit the media into at most 360dp per side, leaving room for the screen's margins
            final int screenHeight = context.getResources().getDisplayMetrics().heightPixels - DisplayMetricsHelper.dpToPx(128.0F);
            final int maxHeight = Math.min(DisplayMetricsHelper.dpToPx(360.0F), screenHeight);
            final int screenWidth = context.getResources().getDisplayMetrics().widthPixels - DisplayMetricsHelper.dpToPx(80.0F);
            final int maxWidth = Math.min(DisplayMetricsHelper.dpToPx(360.0F), screenWidth);
            final float scale = Math.min(((float) maxWidth / width), ((float) maxHeight / height));
            final int scaledWidth = (int) (scale * width);
            final int scaledHeight = (int) (height * scale);
            photoView.setLayoutParams(new FrameLayout.LayoutParams(scaledWidth, scaledHeight));
            photoOverlay.setLayoutParams(new FrameLayout.LayoutParams(scaledWidth, scaledHeight));
        }

        boolean shouldReset = false;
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
                pendingDownload.cancel();
                pendingDownload = null;
            }
            shouldReset = true;
        }
        Logger.debug(tag, decode(45, 19, '\u5894').intern() + shouldReset);

        needsRebind = false;
        lastTimestamp = item.id;
        Logger.debug(tag, decode(64, 9, '\u9e64').intern() + false);
        if (shouldReset) {
            animation = null;
            isTransferring = false;
            progressBg.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            contentIcon.setVisibility(View.GONE);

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
                pendingLoad = getSession().loadDocument(((LocalFileMessage) dm.source).document, secure, new TransferListener(dm));
            } else if (dm.source instanceof RemoteFileMessage) {
                pendingDownload = getSession().watchCompression(ci.id, this.new CompressIconListener());
                pendingUpload = getSession().watchUpload(ci.id, this.new UploadIconListener());

                if (isLocal) {
                    loadImage(Uri.fromFile(new File(((RemoteFileMessage) dm.source).path)));
                } else {
                    photoView.setImageURI(Uri.EMPTY);
                    Logger.debug(tag, decode(73, 33, '\0').intern());

                    if (dm.preview != null) {
                        downloadController.load(dm.preview.reference);
                        Logger.debug(tag, decode(106, 24, '\u0f66').intern());
                    }
                }
            } else {
                throw new RuntimeException(decode(130, 26, '\0').intern() + dm.source);
            }
        }
    }

    @Override
    public final void onMessageChanged(final ChatItem ci) {
        final DocumentMessage dm = (DocumentMessage) ci.payload;

        if (dm.source instanceof LocalFileMessage) {
            final DocumentReference cd = ((LocalFileMessage) dm.source).document;
            final AccountSession session = getSession();
            session.requestDocument(((MessageSource2) cd.source).key, new OperationListener() {
                @Override
                public void onFinished() {
                    final AccountSession session = getSession();
                    session.handleDocument(cd);
                    setTransferring(true);
                }

                @Override
                public void onProgress(float percent) {
                    getSession().reportProgress(((MessageSource2) cd.source).key);
                }

                @Override
                public void onError(final Container cc) {
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dm instanceof ImageMessage) {
                                IntentFactory.openImage(adapter.callbacks.getContext(), photoView, cc.getName(), ci.senderId);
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
            switch (dm instanceof AudioPayload ? 0 : 1) {
                case 0:
                    if (((AudioPayload) dm).compressed) {
                        break;
                    }
                    final AccountSession aslResume = getSession();
                    aslResume.prepareAudio(ci.id, new ResumeCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(float percent) {
                        }

                        @Override
                        public void onFinished() {
                            final AccountSession aslResume = getSession();
                            aslResume.playAudio(ci.id);
                        }
                    });
                    return;
            }
            final AccountSession aslProgress = getSession();
            aslProgress.prepareMedia(ci.id, new ProgressCallback() {
                @Override
                public void onStart() {
                    getSession().startMedia(ci.id);
                }

                @Override
                public void onProgress(float percent) {
                    getSession().updateMedia(ci.id);
                }

                @Override
                public void onEnd() {
                }
            });
        }
    }

    public final void launchViewer(DocumentMessage dm, Container cd) {
        Context context = adapter.callbacks.getContext();
        if (context != null) {
            context.startActivity(IntentFactory.createViewIntent(context, dm.info, cd.getName()));
        }
    }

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
            pendingDownload.cancel();
            pendingDownload = null;
        }
        downloadController.clear();
        photoView.setImageURI(Uri.EMPTY);
        photoView.destroyDrawingCache();
        isTransferring = false;
    }

    public final void loadImage(Uri uri) {
        ImageRequestBuilder builder = new ImageRequestBuilder();
        if (uri == null) {
            throw new NullPointerException();
        }
        builder.mSourceUri = uri;
        builder.mResizeOptions = new ResizeOptions(photoView.getLayoutParams().width, photoView.getLayoutParams().height);
        ImageRequest request = builder.build();

        final DraweeController controller = (DraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(photoView.holder.controller)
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

    private static AccountSession getSession() {
        return (AccountSession) invokeService(invokeService(null));
    }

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
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (encodedStrings[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }

    /** Decodes an obfuscated string stored as pairs of ints, four characters per block. */
    private static String decodeBlocks(int length, int[] data) {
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
                owner.downloadController.load(message.preview.reference);
            }
        }

        @Override
        public void onFinished() {
            startOnce();
            ProgressAnimator.show(progressBg, true);
            contentIcon.setImageResource(R.drawable.conv_media_download);
            ProgressAnimator.show(contentIcon, true);
            ProgressAnimator.hide(progressView, true);
            ProgressAnimator.hide(progressText, true);
        }

        @Override
        public void onProgress(float progress) {
            startOnce();

            ProgressAnimator.show(progressBg, true);
            ProgressAnimator.hide(contentIcon, true);
            int progressInt = (int) (100f * progress);
            progressText.setText(String.valueOf(progressInt));
            progressView.setValue(progressInt);
            ProgressAnimator.show(progressView, true);
            ProgressAnimator.show(progressText, true);
        }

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
                    owner.launchViewer((DocumentMessage) owner.item.payload, cc);
                }
            }

            owner.progressText.setText(decodeBlocks(3, new int[]{-973915649, 1979714239}).intern());
            owner.progressView.setValue(100);
            ProgressAnimator.hide(progressBg, true);
            ProgressAnimator.hide(progressView, true);
            ProgressAnimator.hide(progressText, true);
        }
    }

    final class CompressIconListener implements CallListener2 {

        @Override
        public void onRinging() {
            ProgressAnimator.show(progressBg, true);
            contentIcon.setImageResource(R.drawable.ic_arrow_compress_white_24dp);
            ProgressAnimator.show(contentIcon, true);
            ProgressAnimator.hide(progressView, true);
            ProgressAnimator.hide(progressText, true);
        }

        @Override
        public void onConnected() {
            ProgressAnimator.show(progressBg, true);
            ProgressAnimator.hide(progressText, true);
            contentIcon.setImageResource(R.drawable.ic_arrow_compress_white_24dp);
            progressView.setValue(0);
            progressText.setText("");
            ProgressAnimator.show(progressView, true);
            ProgressAnimator.show(progressText, true);
            ProgressAnimator.show(contentIcon, true);
        }

        @Override
        public void onEnded() {
            ProgressAnimator.show(progressBg, true);
            ProgressAnimator.hide(progressText, true);
            contentIcon.setImageResource(R.drawable.ic_arrow_compress_white_24dp);
            progressView.setValue(0);
            progressText.setText("");
            ProgressAnimator.show(progressView, true);
            ProgressAnimator.show(progressText, true);
            ProgressAnimator.show(contentIcon, true);
        }
    }

    final class UploadIconListener implements ProgressListener {

        @Override
        public void onStart() {
            ProgressAnimator.show(progressBg, true);
            contentIcon.setImageResource(R.drawable.conv_media_upload);
            ProgressAnimator.show(contentIcon, true);
            ProgressAnimator.hide(progressView, true);
            ProgressAnimator.hide(progressText, true);
        }

        @Override
        public void onProgress(float v) {
            ProgressAnimator.show(progressBg, true);
            ProgressAnimator.hide(contentIcon, true);
            int progressInt = (int) (100f * v);
            progressText.setText(String.valueOf(progressInt));
            progressView.setValue(progressInt);
            ProgressAnimator.show(progressView, true);
            ProgressAnimator.show(progressText, true);
        }

        @Override
        public void onComplete() {
            progressText.setText(decodeSubstituted(127, new byte[]{}, null, null).intern());
            progressView.setValue(100);
            ProgressAnimator.hide(progressBg, true);
            ProgressAnimator.hide(progressView, true);
            ProgressAnimator.hide(progressText, true);
        }
    }
}
