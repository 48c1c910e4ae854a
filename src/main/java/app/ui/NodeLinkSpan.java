package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

final class NodeLinkSpan extends ClickableSpan {
    private static char linkPrefixKey = '\u0005';
    private static char[] linkKeyChars = {};
    private LinkNode link;

    NodeLinkSpan(LinkNode linkNode) {
        this.link = linkNode;
    }

    @Override
    public final void onClick(View view) {
        try {
            Context context = view.getContext();
            if (link.url.startsWith(decode(new char[]{}, (byte) 64, 5).intern())
                    && view.getTag(R.id.peer) != null
                    && view.getTag(R.id.peer) instanceof AvatarRequest) {
                Object instance;
                try {
                    instance = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                PeerActions actions;
                try {
                    actions = (PeerActions) ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(instance, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                actions.openLink((AvatarRequest) view.getTag(R.id.peer),
                        link.url.replaceFirst(decode(new char[]{}, (byte) 64, 5).intern(), ""));
                return;
            }
            Intent intent = TextLinks.createCustomTabIntent().intent;
            intent.setData(Uri.parse(link.url));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return;
            }
            // Retry with a prefix added when the link cannot be opened as it is
            intent.setData(Uri.parse(new StringBuilder().append(decode(new char[]{}, (byte) 95, 7).intern()).append(link.url).toString()));
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                Toast.makeText(view.getContext(), decode(new char[]{}, (byte) (16 + 12), 16).intern(), 0).show();
                return;
            }
            context.startActivity(intent);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Decodes pairs of chars through the key table; equal pairs and an odd last char are only shifted
    private static String decode(char[] input, byte shift, int length) {
        char[] table = linkKeyChars;
        char key = linkPrefixKey;
        char[] output = new char[length];
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (input[length] - shift);
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                char first = input[i];
                char second = input[i + 1];
                if (first == second) {
                    output[i] = (char) (first - shift);
                    output[i + 1] = (char) (second - shift);
                    continue;
                }
                int colOf = CharCipher.colOf(first, key);
                int rowOf = CharCipher.rowOf(first, key);
                int colOf2 = CharCipher.colOf(second, key);
                int rowOf2 = CharCipher.rowOf(second, key);
                if (rowOf == rowOf2) {
                    int shifted = CharCipher.shift(colOf, key);
                    int shifted2 = CharCipher.shift(colOf2, key);
                    output[i] = table[CharCipher.combine(shifted, rowOf, key)];
                    output[i + 1] = table[CharCipher.combine(shifted2, rowOf2, key)];
                } else if (colOf == colOf2) {
                    int shifted = CharCipher.shift(rowOf, key);
                    int shifted2 = CharCipher.shift(rowOf2, key);
                    output[i] = table[CharCipher.combine(colOf, shifted, key)];
                    output[i + 1] = table[CharCipher.combine(colOf2, shifted2, key)];
                } else {
                    output[i] = table[CharCipher.combine(colOf, rowOf2, key)];
                    output[i + 1] = table[CharCipher.combine(colOf2, rowOf, key)];
                }
            }
        }
        return new String(output);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
