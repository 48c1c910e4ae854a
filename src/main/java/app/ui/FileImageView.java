/*
 * Shows a circular avatar or a local image file through the Fresco drawee pipeline. setPlaceholder
 * must run first: it installs the circular hierarchy that loadAvatar requires and stores the value
 * both loaders use as the resize size. loadAvatar also uses that value to choose the large or
 * small avatar. loadAvatar then shows an initials placeholder, calls subscribe on any earlier
 * request and clears it, and asks the account session for the new avatar; the listener's onError
 * points the controller at a file. loadFile clears the pending request the same way and loads a
 * path directly. boundKey records the bound avatar, so a repeat call for the same one does
 * nothing.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

public class FileImageView extends SimpleDraweeView {
    /**
     * A value of 100 or more selects chatUser.large over small, and the same value is passed as
     * both resize width and height.
     */
    private int placeholderColor;
    /**
     * Set by loadAvatar and cleared by the next loadAvatar or loadFile, each of which first calls
     * subscribe on it.
     */
    public CallOperation loadingRequest;
    public float textSizeDp;
    /**
     * Source id of the bound avatar. It is 0 when nothing is bound, which loadFile sets, as does a
     * user without the chosen avatar.
     */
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
        // The fade lasts 200 ms, and BITMAP_ONLY rounding clips the decoded bitmap itself into the
        // circle.
        genericDraweeHierarchyBuilder.setFadeDuration(200);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.BITMAP_ONLY);
        genericDraweeHierarchyBuilder.setRoundingParams(roundingParams);
        setHierarchy(genericDraweeHierarchyBuilder.build());
    }

    public final void loadAvatar(ChatUser chatUser, String str, int i) {
        try {
            // Nothing to do when the same avatar is already bound
            if (chatUser == null || ((this.placeholderColor >= 100 ? chatUser.large : chatUser.small) == null || ((MessageSource2) (this.placeholderColor >= 100 ? chatUser.large : chatUser.small).ref.source).id != this.boundKey)) {
                // Reached when the user is null, lacks the chosen avatar, or has a source id that
                // differs from boundKey. For example, boundKey 42 with id 42 skips everything and
                // leaves the current image.
                GenericDraweeHierarchy circleImageTarget = hasHierarchy() ? getHierarchy() : null;
                if (circleImageTarget != null) {
                    // The initials placeholder goes in first, then setImageURI(Uri.EMPTY) clears
                    // the old image so only the placeholder shows until the new one arrives.
                    circleImageTarget.setPlaceholderImage(new InitialsDrawable(str, i, this.textSizeDp, getContext()));
                    if (this.loadingRequest != null) {
                        this.loadingRequest.subscribe();
                        this.loadingRequest = null;
                    }
                    setImageURI(Uri.EMPTY);
                    if (chatUser == null || (this.placeholderColor >= 100 ? chatUser.large : chatUser.small) == null) {
                        // 0 marks nothing bound, so the next call with an avatar whose id is
                        // nonzero always reloads.
                        this.boundKey = 0;
                    } else {
                        this.boundKey = ((MessageSource2) (this.placeholderColor >= 100 ? chatUser.large : chatUser.small).ref.source).id;
                        // The session is obtained through a reflective lookup
                        Object sessionOwner;
                        try {
                            sessionOwner = ((Class<?>) ClassTable.get(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                        } catch (Throwable e) {
                            // When the reflective call fails, the wrapped cause is rethrown if
                            // present, else the original error; the outer catch then rethrows it
                            // unchecked.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        final AccountSession accountSession;
                        try {
                            // The same reflected no-argument method is invoked again, this time on
                            // the first result, to reach the AccountSession.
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
                        // The returned operation is kept so a later call can release it. The
                        // listener acts only in onError, where it loads the file named by the
                        // container, resized like loadFile but without the postprocessor.
                        this.loadingRequest = accountSession.requestAvatar(chatAvatar.ref, true, new OperationListener() {
                            public final void onFinished() {
                            }

                            public final void onProgress(float f) {
                            }

                            public final void onError(Container container) {
                                Uri fromFile = Uri.fromFile(new File(container.getName()));
                                ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(fromFile);
                                if (fromFile != null) {
                                    imageRequestBuilder.setSource(fromFile);
                                    imageRequestBuilder.setResizeOptions(new ResizeOptions((int) fileImageView.placeholderColor, (int) fileImageView.placeholderColor));
                                    ImageRequest build = imageRequestBuilder.build();
                                    fileImageView.setController((DraweeController) Fresco.newDraweeControllerBuilder().setOldController(fileImageView.getController()).setImageRequest(build).build());
                                    return;
                                }
                                throw new NullPointerException();
                            }
                        });
                    }
                    return;
                }
                // Reached when no hierarchy is installed, that is, when setPlaceholder has not
                // been called.
                throw new NullPointerException();
            }
        } catch (Throwable th) {
            // rethrow lets checked throwables from reflection escape without a throws clause.
            throw rethrow(th);
        }
    }

    public final void loadFile(String str) {
        if (this.loadingRequest != null) {
            this.loadingRequest.subscribe();
            this.loadingRequest = null;
        }
        // Clearing boundKey makes the next loadAvatar reload, even for the avatar that was bound
        // before.
        this.boundKey = 0;
        Uri fromFile = Uri.fromFile(new File(str));
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(fromFile);
        if (fromFile != null) {
            imageRequestBuilder.setSource(fromFile);
            imageRequestBuilder.setResizeOptions(new ResizeOptions((int) this.placeholderColor, (int) this.placeholderColor));
            // Unlike the avatar path, file loads also run through the shared CascadeProcessor
            // postprocessor.
            imageRequestBuilder.setPostprocessor(CascadeProcessor.getInstance());
            ImageRequest build = imageRequestBuilder.build();
            setController((DraweeController) Fresco.newDraweeControllerBuilder().setOldController(getController()).setImageRequest(build).build());
            return;
        }
        throw new NullPointerException();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
