package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.KeyEvent;

/**
 * Listener that handles interactions from the {@link HistoryPanel}: inserts
 * text, deletes one character at a time, confirms clearing the history and
 * forwards events to the owner's result listener.
 */
final class ClearListener implements HistoryPanel.Listener {

    private static char scratchChar = '\u0005';
    private static char[] scratchChars = {};

    private ClearEditTextHelper unusedMarker;

    private ClearEditTextHelper owner;
    private HistoryPanel view;

    ClearListener(ClearEditTextHelper owner, HistoryPanel view) {
        this.owner = owner;
        this.view = view;
    }

    @Override public final boolean deleteChar() {
        if (owner.editText != null) {
            // Simulate pressing the DEL key on the soft keyboard so the text
            // field handles the deletion itself.
            KeyEvent e = new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            owner.editText.dispatchKeyEvent(e);
            return true;
        }
        return true;
    }

    @Override public final void insertText(String text) {
        if (owner.editText == null) {
            return;
        }

        // Without a cursor, `getSelectionEnd` returns -1; append to the end
        // of the text instead.
        int end = owner.editText.getSelectionEnd();
        if (end < 0) {
            end = owner.editText.getText().length();
        }
        Paint.FontMetricsInt metrics = owner.editText.getPaint()
            .getFontMetricsInt();
        DisplayMetricsHelper.dpToPx(20.0F);
        CharSequence snippet = TextFormatter.format(text, metrics);
        owner.editText.getText().insert(end, snippet);
    }

    @Override public final void showConfirmDialog() {
        try {
            if (owner.activity == null) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
            Object instance;
            try {
                instance = ((Class) MultiTierLookup.lookup(4, 0, '\u7425'))
                    .getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            CharSequence title;
            try {
                title = (CharSequence) ((Class) MultiTierLookup.lookup(4, 0, '\u7425'))
                    .getMethod("", null).invoke(instance, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            builder.setTitle(title);
            builder.setMessage(decryptString(new char[] {}, (byte) 120, 23)
                .intern());
            builder.setPositiveButton(decryptString(new char[] {}, (byte) 12, 9)
                .intern(), new ConfirmClickListener5(view));
            builder.setNegativeButton(decryptString(new char[] {}, (byte) 73, 8)
                .intern(), null);
            builder.create()
                .show();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override public final void notifyResult(ChatEvent cv) {
        if (owner.resultListener != null) {
            owner.resultListener.accept(cv);
        }
    }

    static void resetHistory(HistoryPanel view) {
        Context context = view.getContext();
        SharedPreferences prefs = context.getSharedPreferences(
            HistoryPanel.decryptString(19, 5, '\u946d')
                .intern(), Context.MODE_PRIVATE);
        prefs.edit()
            .putBoolean(HistoryPanel.decryptString(37, 14, '\0')
                .intern(), true)
            .commit();
        view.entries.clear();
        view.favorites.clear();
        view.reload();
        view.adapters.get(0).notifyDataSetChanged();
    }

    /**
     * Decodes an encoded string. Equal character pairs are shifted by the
     * offset; other pairs are substituted through the lookup table.
     */
    private static String decryptString(char[] input, byte offset, int length) {
        char lookup[] = scratchChars;
        char zone = scratchChar;
        char output[] = new char[length];
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (input[length] - offset);
        }
        for (int i = 1; i < length; i += 2) {
            char first = input[i - 1];
            char second = input[i];
            if (first == second) {
                output[i - 1] = (char) (first - offset);
                output[i] = (char) (second - offset);
                continue;
            }
            int row1 = CharCipher.row(first, zone);
            int col1 = CharCipher.col(first, zone);
            int row2 = CharCipher.row(second, zone);
            int col2 = CharCipher.col(second, zone);
            if (col1 == col2) {
                int r1 = CharCipher.index(row1, zone);
                int r2 = CharCipher.index(row2, zone);
                int newIdx1 = CharCipher.combine(r1, col1, zone);
                int newIdx2 = CharCipher.combine(r2, col2, zone);
                output[i - 1] = lookup[newIdx1];
                output[i] = lookup[newIdx2];
            } else if (row1 == row2) {
                int c1 = CharCipher.index(col1, zone);
                int c2 = CharCipher.index(col2, zone);
                int newIdx1 = CharCipher.combine(row1, c1, zone);
                int newIdx2 = CharCipher.combine(row2, c2, zone);
                output[i - 1] = lookup[newIdx1];
                output[i] = lookup[newIdx2];
            } else {
                int newIdx1 = CharCipher.combine(row1, col2, zone);
                int newIdx2 = CharCipher.combine(row2, col1, zone);
                output[i - 1] = lookup[newIdx1];
                output[i] = lookup[newIdx2];
            }
        }
        return new String(output);
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
