package app.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import java.io.File;

public class FileImageView extends DraweeViewBase {
    private int placeholderColor;
    public CallOperation loadingRequest;
    public float textSizeDp;
    public long boundKey;

    public FileImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public FileImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FileImageView(Context context) {
        super(context);
    }

    public final void setPlaceholder(int i, float f) {
        this.placeholderColor = i;
        this.textSizeDp = f;
        GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources());
        genericDraweeHierarchyBuilder.fadeDuration = 200;
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.circle = true;
        roundingParams.scaleType = RoundingParams.ScaleType.BITMAP_ONLY;
        genericDraweeHierarchyBuilder.roundingParams = roundingParams;
        setHierarchy(genericDraweeHierarchyBuilder.build());
    }

    public final void loadAvatar(ChatUser chatUser, String str, int i) {
        try {
            // Nothing to do when the same avatar is already bound
            if (chatUser == null || ((this.placeholderColor >= 100 ? chatUser.large : chatUser.small) == null || ((MessageSource2) (this.placeholderColor >= 100 ? chatUser.large : chatUser.small).ref.source).id != this.boundKey)) {
                CircleImageTarget circleImageTarget = (CircleImageTarget) this.hierarchyHolder.target;
                if (circleImageTarget != null) {
                    circleImageTarget.setDrawable(new InitialsDrawable(str, i, this.textSizeDp, getContext()));
                    if (this.loadingRequest != null) {
                        this.loadingRequest.subscribe();
                        this.loadingRequest = null;
                    }
                    setImageURI(Uri.EMPTY);
                    if (chatUser == null || (this.placeholderColor >= 100 ? chatUser.large : chatUser.small) == null) {
                        this.boundKey = 0;
                    } else {
                        this.boundKey = ((MessageSource2) (this.placeholderColor >= 100 ? chatUser.large : chatUser.small).ref.source).id;
                        // The session is obtained through a reflective lookup
                        Object sessionOwner;
                        try {
                            sessionOwner = ((Class<?>) ClassTable.get(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        final AccountSession accountSession;
                        try {
                            accountSession = (AccountSession) ((Class<?>) ClassTable.get(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(sessionOwner, (Object[]) null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        ChatAvatar chatAvatar = this.placeholderColor >= 100 ? chatUser.large : chatUser.small;
                        final FileImageView fileImageView = this;
                        this.loadingRequest = accountSession.requestAvatar(chatAvatar.ref, true, new OperationListener() {
                            public final void onFinished() {
                            }

                            public final void onProgress(float f) {
                            }

                            public final void onError(Container container) {
                                Uri fromFile = Uri.fromFile(new File(container.getName()));
                                ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder();
                                if (fromFile != null) {
                                    imageRequestBuilder.source = fromFile;
                                    imageRequestBuilder.resizeOptions = new ResizeOptions((int) fileImageView.placeholderColor, (int) fileImageView.placeholderColor);
                                    ImageRequest build = imageRequestBuilder.build();
                                    fileImageView.setController((DraweeController) ((ControllerBuilder) ((ControllerBuilder) ControllerFactory.newDraweeControllerBuilder().setCallerContext(fileImageView.hierarchyHolder.callerContext)).setImageRequest(build)).build());
                                    return;
                                }
                                throw new NullPointerException();
                            }
                        });
                    }
                    return;
                }
                throw new NullPointerException();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final void loadFile(String str) {
        if (this.loadingRequest != null) {
            this.loadingRequest.subscribe();
            this.loadingRequest = null;
        }
        this.boundKey = 0;
        Uri fromFile = Uri.fromFile(new File(str));
        ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder();
        if (fromFile != null) {
            imageRequestBuilder.source = fromFile;
            imageRequestBuilder.resizeOptions = new ResizeOptions((int) this.placeholderColor, (int) this.placeholderColor);
            imageRequestBuilder.postprocessor = CascadeProcessor.getInstance();
            ImageRequest build = imageRequestBuilder.build();
            setController((DraweeController) ((ControllerBuilder) ((ControllerBuilder) ControllerFactory.newDraweeControllerBuilder().setCallerContext(this.hierarchyHolder.callerContext)).setImageRequest(build)).build());
            return;
        }
        throw new NullPointerException();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
