/*
 * Shows an image fetched through the account session in a Fresco drawee that fades in over 200 ms,
 * scales with fit-center and has no placeholder. loadImage skips a source equal to the current
 * one, releases the previous request, blanks the view and asks the session for the image. The
 * request's listener then points a new Fresco controller at the local file the session reports.
 * imageSource, loadTask and localFile carry this state between calls, and loaded becomes true once
 * a controller has been set.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

public class CachedImageView extends SimpleDraweeView
{

    public CachedImageView(Context context)
    {
        super(context);
        loaded = false;
        init();
    }

    public CachedImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        loaded = false;
        init();
    }

    public CachedImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        loaded = false;
        init();
    }

    /**
     * Builds the drawee hierarchy once per view, then creates the zoom helper for this view after
     * the hierarchy is in place.
     */
    private void init()
    {
        hierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources());


        hierarchyBuilder.setFadeDuration(200);
        hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        hierarchyBuilder.setPlaceholderImage(null);
        setHierarchy(hierarchyBuilder.build());
        zoomHelper = new ZoomHelper(this);
    }

    public final void loadImage(DocumentReference imageSource)
    {
        try {

            // Rebinding to a source that equals the current one returns at once, so a recycled
            // holder bound again to the same reference does not reload.
            if(this.imageSource != null && this.imageSource.equals(imageSource)) {
                return;
            }

            // The earlier request gets its subscribe call and the reference is then dropped, so
            // loadTask only ever holds the newest request.
            if(loadTask != null) {
                loadTask.subscribe();
                loadTask = null;
            }

            // Blanking with Uri.EMPTY keeps a reused view from showing its old image while the new
            // one loads.
            setImageURI(Uri.EMPTY);
            this.imageSource = imageSource;

            // The session is obtained through a runtime-resolved entry class
            Object instance;
            // The session comes from two reflective calls on the resolved class: a static
            // no-argument call returns an instance, and a second call on that instance returns the
            // AccountSession. When the reflective call fails with a wrapped cause, that cause is
            // thrown instead of the wrapper.
            try {
                instance = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession session;
            try {
                session = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(instance, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            CachedImageView view = this;

            // The listener's finished flag only stops onFinished and onProgress from running
            // twice. The image itself is set in onError.
            loadTask = session.requestAvatar(imageSource, true, new OperationListener() {

                private boolean finished = false;

                public final void onFinished()
                {
                    if(finished) {
                        return;
                    }
                    finished = true;
                }

                public final void onProgress(float progress)
                {
                    if(finished) {
                        return;
                    }
                    finished = true;
                }

                public final void onError(Container result)
                {
                    // The result's name is used as a file path and loaded through its file URI.
                    // setOldController hands the current controller to Fresco so it can reuse it
                    // before setController swaps in the new one.
                    final File file = new File(result.getName());
                    localFile = file;
                    Uri uri = Uri.fromFile(file);
                    ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
                    if (uri == null)
                    {
                        throw new NullPointerException();
                    }
                                                            ImageRequest imageRequest = requestBuilder.build();

                    DraweeController controller = (DraweeController) Fresco.newDraweeControllerBuilder().setOldController(view.getController()).setImageRequest(imageRequest).build();
                    view.setController(controller);
                    loaded = true;
                }
            });

        } catch (Throwable ex) {

            // Any throwable, checked or not, leaves loadImage unchanged.
            throw reThrowError(ex);
        }
    }




    public void setLoaded(boolean value) {
        loaded = value;
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException reThrowError(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so checked throwables pass through without being
        // declared. The RuntimeException return type only lets callers write throw
        // reThrowError(...).
        throw (T) thrown;
    }


    /**
     * Only the constructors, setLoaded and the request listener write this flag.
     */
    private boolean loaded;
    public ZoomHelper zoomHelper;

    private GenericDraweeHierarchyBuilder hierarchyBuilder;
    private DocumentReference imageSource;
    public CallOperation loadTask;
    private File localFile;
}
