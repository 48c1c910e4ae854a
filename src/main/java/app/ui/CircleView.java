package app.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import java.io.File;
import java.util.Arrays;

public final class CircleView extends DraweeViewBase {
    private static long decodeKey;
    private static final int[] resourceIds;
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

    public final void configure(int width, int height, int cornerRadius) {
        this.width = width;
        this.height = height;
        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(this.getResources());
        hierarchyBuilder.fadeDuration = 200;
        RoundingParams roundingParams = new RoundingParams();
        if (roundingParams.cornersRadii == null) {
            roundingParams.cornersRadii = new float[8];
        }
        Arrays.fill(roundingParams.cornersRadii, ((float) cornerRadius));
        roundingParams.scaleType = RoundingParams.ScaleType.BITMAP_ONLY;
        hierarchyBuilder.roundingParams = roundingParams;
        this.setHierarchy(hierarchyBuilder.build());
        return;
    }

    public final void loadResource(int index) {
        // The index just past the built-in images selects the user's own avatar file.
        if (index == resourceIds.length) {
            if (ProfileSettingsFragment.getAvatarFilePath() != null) {
                File avatarFile = new File(ProfileSettingsFragment.getAvatarFilePath());
                if (avatarFile.exists()) {
                    Uri uri = Uri.fromFile(avatarFile);
                    ImageRequestBuilder requestBuilder = new ImageRequestBuilder();
                    if (uri == null) {
                        throw new NullPointerException();
                    }
                    requestBuilder.uri = uri;
                    requestBuilder.resizeOptions = new ResizeOptions(this.width, this.height);
                    ImageRequest request = requestBuilder.build();
                    this.setController(((DraweeController) ((ControllerBuilder) ((ControllerBuilder) Fresco.newDraweeControllerBuilder().setOldController(draweeHolder.controller)).setImageRequest(request)).build()));
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            Uri uri = new Uri.Builder().scheme(decode(new char[]{}).intern()).path(String.valueOf(getResourceId(index))).build();
            ImageRequestBuilder requestBuilder = new ImageRequestBuilder();
            if (uri == null) {
                throw new NullPointerException();
            }
            requestBuilder.uri = uri;
            requestBuilder.resizeOptions = new ResizeOptions(this.width, this.height);
            ImageRequest request = requestBuilder.build();
            this.setController(((DraweeController) ((ControllerBuilder) ((ControllerBuilder) Fresco.newDraweeControllerBuilder().setOldController(draweeHolder.controller)).setImageRequest(request)).build()));
            return;
        }
    }

    public static int getResourceId(int index)
    {
        if ((index < 0) || (resourceIds.length <= index)) {
            index = resourceIds[0];
        } else {
            index = resourceIds[index];
        }
        return index;
    }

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

    public static int getResourceCount()
    {
        return resourceIds.length;
    }

    // Decodes an obfuscated string: the first char is the seed, the rest the encoded text.
    private static String decode(char[] chars) {
        char seed = chars[0];
        char[] result = new char[chars.length - 1];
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
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            resourceIds = ((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("").get(themeOwner)).backgroundImages;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
}
