/*
 * Turns parsed markup text into a styled Spannable and builds the Custom Tabs intent used when
 * links in that text are opened. parseSpannable runs a SpanParser in a given mode and walks its
 * segments. Type 1 segments become an enlarged red clickable label that opens WebViewActivity with
 * the segment's link text. Type 0 segments are expanded node by node through appendSpans, which
 * recurses into nested lists and wraps each LinkNode in a NodeLinkSpan. Any other segment type
 * throws, and fixed strings come from decodeString, which reads slices of the shared encodedChars
 * table.
 */
package app.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

public final class TextLinks {
    private static char[] encodedChars = {};

    public static Spannable parseToSpannable(String text) {
        return parseSpannable(text, 2);
    }

    public static Spannable parseLinks(String text) {
        return parseSpannable(text, 0);
    }

    /**
     * The two public entry points differ only in the mode handed to SpanParser here; the building
     * below is the same for both.
     */
    private static Spannable parseSpannable(String text, int mode) {
        ParsedMarkup parsed = new SpanParser(mode).parse(text);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        boolean first = true;
        for (MarkupSegment drawableFactory : parsed.segments) {
            // Segments after the first are separated from the previous one
            if (!first) {
                spannableStringBuilder.append(decodeString(false, new int[]{}, new byte[]{}).intern());
            }
            if (drawableFactory.type == 1) {
                // Records where the label starts, so the three spans set below cover only the
                // appended label and not the separator before it.
                int length = spannableStringBuilder.length();
                spannableStringBuilder.append(decodeString(true, new int[]{}, new byte[]{}).intern());
                final String linkText = drawableFactory.link.text;
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later at either edge does
                // not join the span; -65536 is opaque red (0xFFFF0000).
                spannableStringBuilder.setSpan(new RelativeSizeSpan(1.1f), length, spannableStringBuilder.length(), 33);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(-65536), length, spannableStringBuilder.length(), 33);
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    private static final long keyMask = 5844461815478840064L;

                    @Override
                    public final void onClick(View view) {
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed because the
                        // activity is started from the application context rather than from an
                        // activity.
                        Utils.appContext.startActivity(new Intent(Utils.appContext, WebViewActivity.class).putExtra(decodeKey(new char[]{}).intern(), linkText).setFlags(268435456));
                    }

                    // The first four chars are the key; the rest are XORed with it
                    private String decodeKey(char[] encoded) {
                        // For each char after the key, the index i picks key char i % 4, and (i -
                        // 4) * keyMask adds a mask that grows with position; only its low 16 bits
                        // survive the char cast.
                        char[] transform = CharArrayDecoder.transform(keyMask, encoded);
                        for (int i = 4; i < transform.length; i++) {
                            transform[i] = (char) (int) (transform[i] ^ transform[i % 4] ^ (i - 4) * keyMask);
                        }
                        return new String(transform, 4, transform.length - 4);
                    }
                }, length, spannableStringBuilder.length(), 33);
            } else {
                switch (drawableFactory.type) {
                    case 0:
                        appendSpans(drawableFactory.nodes, spannableStringBuilder);
                        break;
                    default:
                        // The error message ends with the unexpected segment type number.
                        throw new RuntimeException(new StringBuilder().append(decodeString(true, new int[]{}, new byte[]{}).intern()).append(drawableFactory.type).toString());
                }
            }
            first = false;
        }
        return spannableStringBuilder;
    }

    private static void appendSpans(Node[] nodes, SpannableStringBuilder spannableStringBuilder) {
        int length = nodes.length;
        int i = 0;
        // Walks the nodes in order, appending each one's text to the builder; nested lists go
        // through recursion.
        while (true) {
            if (!(i < length)) {
                return;
            }
            Node node = nodes[i];
            if (node instanceof TextNode2) {
                spannableStringBuilder.append(((TextNode2) node).text);
            } else if (node instanceof NodeList) {
                NodeList nodeList = (NodeList) node;
                int start = spannableStringBuilder.length();
                // The children must be appended before setSpan, so that the style covers exactly
                // the text they add.
                appendSpans(nodeList.items, spannableStringBuilder);
                // StyleSpan(1) is bold and StyleSpan(2) is italic, so a list whose size is 0
                // renders bold and any other size renders italic.
                StyleSpan styleSpan = nodeList.size == 0 ? new StyleSpan(1) : new StyleSpan(2);
                spannableStringBuilder.setSpan(styleSpan, start, spannableStringBuilder.length(), 33);
            } else if (node instanceof LinkNode) {
                LinkNode linkNode = (LinkNode) node;
                int start = spannableStringBuilder.length();
                spannableStringBuilder.append(linkNode.text);
                // Clicks on the link text are handled by NodeLinkSpan, which opens the URL through
                // createCustomTabIntent.
                spannableStringBuilder.setSpan(new NodeLinkSpan(linkNode), start, spannableStringBuilder.length(), 33);
            } else {
                throw new RuntimeException(new StringBuilder().append(decodeString(false, new int[]{}, new byte[]{}).intern()).append(node).toString());
            }
            i++;
        }
    }

    public static androidx.browser.customtabs.CustomTabsIntent createCustomTabIntent() {
        try {
            androidx.browser.customtabs.CustomTabsIntent.Builder customTabsBuilder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
            Intent intent = new Intent(Utils.appContext, IntentForwardReceiver.class);
            // Request code 0 and flags 0; this broadcast to IntentForwardReceiver fires when the
            // toolbar action button is tapped.
            PendingIntent broadcast = PendingIntent.getBroadcast(Utils.appContext, 0, intent, 0);
            Object instance;
            try {
                instance = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                // A reflective invoke wraps errors thrown by the target, so the cause is rethrown
                // to surface the real failure.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The toolbar colour is read reflectively from the textColor field of a ThemeColors
            // held by that instance.
            int toolbarColor = ((ThemeColors) ((Class) ClassLookup.find(4, 0, '\u7425')).getField("").get(instance)).textColor;
            customTabsBuilder.setToolbarColor(toolbarColor);
            // setActionButton returns the same builder, so share and customTabsBuilder are a
            // single object.
            androidx.browser.customtabs.CustomTabsIntent.Builder share = customTabsBuilder.setActionButton(BitmapFactory.decodeResource(Utils.appContext.getResources(), R.drawable.ic_share_white_24dp), decodeString(true, new int[]{}, new byte[]{}).intern(), broadcast);
            share.setCloseButtonIcon(BitmapFactory.decodeResource(Utils.appContext.getResources(), R.drawable.ic_arrow_back_white_24dp));
            customTabsBuilder.setInstantAppsEnabled(false);
            return customTabsBuilder.build();
        } catch (Throwable th) {
            // Checked throwables from the reflective calls pass through unchanged instead of being
            // wrapped.
            throw sneakyThrow(th);
        }
    }

    // Copies a slice of the shared char table, then undoes the bit, rotation, reversal and offset steps
    private static String decodeString(boolean reverse, int[] params, byte[] lowBits) {
        // params holds four values in order: start index in encodedChars, length, offset to
        // subtract, and rotation.
        int start = params[0];
        int length = params[1];
        int offset = params[2];
        int rotation = params[3];
        char[] source = encodedChars;
        char[] transform = new char[length];
        System.arraycopy(source, start, transform, 0, length);
        if (lowBits != null) {
            char[] unpacked = new char[length];
            char previous = 0;
            for (int i = 0; i < length; i++) {
                if (lowBits[i] == 1) {
                    // Each char is doubled, its low bit is restored, and the previous output char
                    // is subtracted; for example, 5 with bit 1 after 3 gives 10 + 1 - 3 = 8.
                    unpacked[i] = (char) ((transform[i] << 1) + 1 - previous);
                } else {
                    unpacked[i] = (char) ((transform[i] << 1) - previous);
                }
                previous = unpacked[i];
            }
            transform = unpacked;
        }
        // Rotates left by rotation; for length 5 and rotation 2, abcde becomes cdeab.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(transform, 0, copy, 0, length);
            System.arraycopy(copy, 0, transform, length - rotation, rotation);
            System.arraycopy(copy, rotation, transform, 0, length - rotation);
        }
        // Reversal has to follow the rotation, because the two steps give different results in the
        // other order.
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = transform[length - i - 1];
            }
            transform = reversed;
        }
        if (offset > 0) {
            for (int i = 0; i < length; i++) {
                // params[2] is the same value as offset, so every char drops by that amount.
                transform[i] -= params[2];
            }
        }
        return new String(transform);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the compiler lets checked throwables escape; the
        // RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
