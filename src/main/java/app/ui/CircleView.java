/*
 * Shows one of a fixed list of image resources, or the user's avatar file, through the Fresco
 * image pipeline with rounded corners. The static block fills resourceIds from a ThemeColors
 * object reached by reflection, before any static method can run. Call configure before
 * loadResource; until then width and height stay 0 and are still passed to ResizeOptions. The
 * static helpers convert between positions in the list and resource ids.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

public final class CircleView extends SimpleDraweeView {
    /**
     * XOR key used by decode; it is assigned first in the static block, before any decode call.
     */
    private static long decodeKey;
    /**
     * Resource ids of the built-in images. A position in this array is the index used by
     * loadResource and the static helpers, and the index equal to its length stands for the
     * avatar.
     */
    private static final int[] resourceIds;
    /**
     * Decode size sent with every image request; stays 0 until configure sets it.
     */
    private int height;
    private int width;

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The size is stored first so that later loads request it. The hierarchy is then rebuilt with
     * a 200 ms fade and the given corner radius.
     */
    public final void configure(int width, int height, int cornerRadius) {
        this.width = width;
        this.height = height;
        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(this.getResources());
        hierarchyBuilder.setFadeDuration(200);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius((float) cornerRadius);
        // BITMAP_ONLY rounds the decoded bitmap itself instead of drawing an overlay color over
        // the corners.
        roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.BITMAP_ONLY);
        hierarchyBuilder.setRoundingParams(roundingParams);
        this.setHierarchy(hierarchyBuilder.build());
        return;
    }

    public final void loadResource(int index) {
        // The index just past the built-in images selects the user's own avatar file.
        if (index == resourceIds.length) {
            // If no path is set or the file is missing, the method returns without a new
            // controller, so the view keeps its current image.
            if (ProfileSettingsFragment.getAvatarFilePath() != null) {
                File avatarFile = new File(ProfileSettingsFragment.getAvatarFilePath());
                if (avatarFile.exists()) {
                    Uri uri = Uri.fromFile(avatarFile);
                    if (uri == null) {
                        throw new NullPointerException();
                    }
                    ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
                    requestBuilder.setResizeOptions(new ResizeOptions(this.width, this.height));
                    ImageRequest request = requestBuilder.build();
                    // Passing the old controller lets Fresco reuse it instead of building a new
                    // one for each load.
                    this.setController(Fresco.newDraweeControllerBuilder().setOldController(getController()).setImageRequest(request).build());
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            // The uri path is the id from getResourceId, so an index outside the list, such as -1,
            // loads the first image.
            Uri uri = new Uri.Builder().scheme(decode(new char[]{}).intern()).path(String.valueOf(getResourceId(index))).build();
            if (uri == null) {
                throw new NullPointerException();
            }
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
            requestBuilder.setResizeOptions(new ResizeOptions(this.width, this.height));
            ImageRequest request = requestBuilder.build();
            this.setController(Fresco.newDraweeControllerBuilder().setOldController(getController()).setImageRequest(request).build());
            return;
        }
    }

    public static int getResourceId(int index)
    {
        // With three ids, index 3 and index -1 both give resourceIds[0]; loadResource handles
        // index == length before it reaches this call.
        if ((index < 0) || (resourceIds.length <= index)) {
            index = resourceIds[0];
        } else {
            index = resourceIds[index];
        }
        return index;
    }

    /**
     * Strips a prefix from name and resolves the rest to a resource id in the app package, then
     * returns that id's position. A null name, a missing prefix, or an unmatched id (getIdentifier
     * returns 0 when nothing is found) all return defaultIndex.
     */
    public static int indexOfResource(String name, Context context, int defaultIndex)
    {
        if ((name != null) && (name.startsWith(decode(new char[]{}).intern()))) {
            String resourceName = name.replace(decode(new char[]{}).intern(), "");
            int identifier = context.getResources().getIdentifier(resourceName, decode(new char[]{}).intern(), context.getPackageName());
            for (int i = 0; i < resourceIds.length; i++) {
                if (resourceIds[i] == identifier) {
                    return i;
                }
            }
        }
        return defaultIndex;
    }

    /**
     * The count excludes the avatar slot, so loadResource accepts indices 0 to count.
     */
    public static int getResourceCount()
    {
        return resourceIds.length;
    }

    // Decodes an obfuscated string: the first char is the seed, the rest the encoded text.
    private static String decode(char[] chars) {
        char seed = chars[0];
        char[] result = new char[chars.length - 1];
        // Each char after the first is XORed with its position times the seed and with the low 16
        // bits of decodeKey, so the output is one char shorter than the input.
        for (int i = 1; i < chars.length; i++) {
            result[i - 1] = (char) (int) (chars[i] ^ i * seed ^ decodeKey);
        }
        return new String(result);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static
    {
        try {
            decodeKey = 2881032195309867404L;
            // The theme colors are looked up reflectively.
            Object themeOwner;
            try {
                themeOwner = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                // A reflective invoke wraps the method's exception; unwrapping rethrows the
                // original cause.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            resourceIds = ((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("").get(themeOwner)).backgroundImages;
        } catch (Throwable t) {
            // Any failure propagates out of class initialization, so CircleView fails to load
            // instead of running with resourceIds unset.
            throw sneakyThrow(t);
        }
    }
}
