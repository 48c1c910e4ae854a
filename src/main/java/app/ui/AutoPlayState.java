/*
 * Supplies the account session's auto-play flag as the checked state that the chat settings screen
 * reads when it binds the auto-play checkbox.
 */
package app.ui;

final class AutoPlayState implements ChatSettingsFragment.ToggleState {
    public static final AutoPlayState instance = new AutoPlayState();

    @Override
    public boolean isChecked() {
        return accountSession().isAutoPlay();
    }

    public AutoPlayState() {}

    private static AccountSession accountSession() {
        Object core = invokeCore("\u02ca", null);
        return (AccountSession) invokeCore("\u02cf", core);
    }

    // Invokes a no-argument method of the reflectively loaded core class; the invoked method's own exception is rethrown as is.
    private static Object invokeCore(String name, Object target) {
        try {
            return ((Class) ReflectiveLoader.loadObfuscatedApiCall(4, 0, '\u7425')).getMethod(name, (Class[]) null).invoke(target, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
    }

    /**
     * Declared to return RuntimeException only so callers can write throw rethrow(...); the
     * unchecked cast to the type parameter lets a checked cause pass through without a throws
     * clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
