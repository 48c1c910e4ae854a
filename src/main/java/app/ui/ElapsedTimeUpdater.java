/*
 * Runnable that refreshes an input bar's audio timer label with an elapsed time fixed when the
 * runnable is built. Each run takes the owner from the ChatPanelTimer and looks up its timer view.
 * It then makes a reflective call whose result is discarded, and writes the elapsed time as
 * formatted whole seconds.
 */
package app.ui;

import android.widget.TextView;

final class ElapsedTimeUpdater implements Runnable {
    private final ChatPanelTimer source;
    private final long elapsedMillis;

    public ElapsedTimeUpdater(ChatPanelTimer source, long elapsedMillis) {
        this.source = source;
        this.elapsedMillis = elapsedMillis;
    }

    @Override
    public final void run() {
        TextView elapsedView = InputBarFragment.getAudioTimerView(source.owner);
        // The inner call passes a null target, so the accessor is invoked statically; its result
        // becomes the target of the outer call, whose result is ignored.
        invokeHidden(invokeHidden(null));
        // Integer division truncates to whole seconds before formatting: 61999 ms becomes 61.
        elapsedView.setText(TimeFormatter.format
                ((int) (elapsedMillis / 1000)));
    }

    // Resolves the hidden class and invokes its accessor on the given target, unwrapping reflective failures.
    private static Object invokeHidden(Object target) {
        try {
            return ((Class<?>) ClassResolver.resolve(4, 0, '\u7425'))
                    .getMethod("", (Class<?>[]) null).invoke(target, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it; the RuntimeException return
     * type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
