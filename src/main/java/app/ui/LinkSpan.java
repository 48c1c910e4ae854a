/*
 * Makes a URL span drawn in the theme's textColor without an underline. A click opens the URL in a
 * Custom Tab with a toolbar in that color, a share action that broadcasts to LinkReceiver, and a
 * back-arrow close icon. If nothing can open the URL, it retries with a prefix added and then
 * falls back to a short toast. Theme colors are fetched by reflection on every draw and click.
 */
package app.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

public class LinkSpan extends URLSpan {
    private static long decodeKey = 2679877122084579680L;
    private boolean enabled = false;

    public LinkSpan(String url)
    {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint paint)
    {
        try {
            super.updateDrawState(paint);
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
            paint.setColor(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("").get(themeOwner)).textColor);
            paint.setUnderlineText(false);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onClick(View view)
    {
        try {
            Context context = view.getContext();
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // Request code 0 and flags 0 give the share button a broadcast aimed at LinkReceiver.
            PendingIntent shareIntent = PendingIntent.getBroadcast(AppContextHolder.appContext, 0, new Intent(AppContextHolder.appContext, LinkReceiver.class), 0);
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
            builder.setToolbarColor(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("").get(themeOwner)).textColor);
            // setActionButton returns the same builder, so the close icon set on actionBuilder
            // also lands on the intent built from builder.
            CustomTabsIntent.Builder actionBuilder = builder.setActionButton(BitmapFactory.decodeResource(AppContextHolder.appContext.getResources(), R.drawable.ic_share_white_24dp), decode(new char[]{}).intern(), shareIntent);
            Bitmap closeIcon = BitmapFactory.decodeResource(AppContextHolder.appContext.getResources(), R.drawable.ic_arrow_back_white_24dp);
            actionBuilder.setCloseButtonIcon(closeIcon);
            // Only the plain Intent with the Custom Tab extras is kept; its data is set separately
            // below.
            Intent intent = builder.build().intent;
            intent.setData(Uri.parse(this.getURL()));
            // resolveActivity returns null when no installed activity handles the intent; checking
            // first avoids an ActivityNotFoundException from startActivity.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                // Retry with a prefix when nothing handles the bare URL.
                intent.setData(Uri.parse((decode(new char[]{}).intern() + this.getURL())));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, decode(new char[]{}).intern(), 0).show();
                }
            } else {
                context.startActivity(intent);
            }
            return;
        } catch (Throwable t) {
            // Every failure, checked or not, is rethrown unwrapped to the click handler's caller.
            throw sneakyThrow(t);
        }
    }

    // Decodes an obfuscated string: the first char is the seed, the rest the encoded text.
    private static String decode(char[] chars) {
        char seed = chars[0];
        char[] result = new char[chars.length - 1];
        // Uses the same XOR scheme as CircleView, but with this class's own key.
        for (int i = 1; i < chars.length; i++) {
            result[i - 1] = (char) (int) (chars[i] ^ i * seed ^ decodeKey);
        }
        return new String(result);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
