package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

/**
 * Panel that shows a {@link HistoryPanel} for the given text field.
 */
public final class ClearEditTextHelper extends KeyboardPanel {

    /** Listener notified of events forwarded from the panel. */
    public CallbackListener resultListener;

    /**
     * Creates a new panel bound to the given edit text field.
     *
     * @param activity the host activity
     * @param editText the text input that receives insertions
     */
    public ClearEditTextHelper(Activity activity, EditText editText) {
        super(activity, editText);
    }

    @Override public final View createPanelView() {
        try {
            // Reflective calls rethrow the cause of a failed invocation.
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
            boolean enabled;
            try {
                enabled = (Boolean) ((Class) MultiTierLookup.lookup(4, 0, '\u7425'))
                    .getMethod("", null).invoke(instance, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            HistoryPanel flagStatsPanel = new HistoryPanel(enabled, activity);
            flagStatsPanel.setVisibility(View.VISIBLE);
            flagStatsPanel.setListener(new ClearListener(this, flagStatsPanel));
            return flagStatsPanel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * {@inheritDoc}
     *
     * <p>Re-focuses the text field.</p>
     */
    @Override public final void onPanelHidden() {
        editText.requestFocus();
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
