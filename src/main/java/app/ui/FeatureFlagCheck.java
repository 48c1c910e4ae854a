/*
 * Reports whether video auto-loading is enabled by fetching the app object and then its
 * AccountSession through reflection and asking the session; the shared INSTANCE serves wherever a
 * BooleanSource is needed.
 */
package app.ui;

final class FeatureFlagCheck implements BooleanSource {
    public static final FeatureFlagCheck INSTANCE = new FeatureFlagCheck();

    @Override
    public final boolean isChecked() {
        try {
            Object app;
            try {
                app = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                // Unwraps the reflection wrapper so the underlying exception propagates, or
                // rethrows the caught exception itself when there is no cause.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession session;
            try {
                session = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The session is fetched again on every call, so the answer follows the current
            // session rather than a cached one.
            return session.isVideoAutoLoadEnabled();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public FeatureFlagCheck() {}

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
