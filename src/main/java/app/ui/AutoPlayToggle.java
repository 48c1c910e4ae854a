/*
 * Negates the account session's auto-play flag on each click of the auto-play row;
 * ChatSettingsFragment pairs it with AutoPlayState in bindToggle.
 */
package app.ui;

final class AutoPlayToggle implements ChatSettingsFragment.ToggleAction {
    public static final AutoPlayToggle instance = new AutoPlayToggle();

    @Override
    public void apply() {
        AccountSession localAccountManager = accountSession();
        boolean bool = accountSession().isAutoPlay();
        localAccountManager.setAutoPlay(!bool);
    }

    public AutoPlayToggle() {}

    /**
     * The first invocation passes a null target, so the core method it names must be static; its
     * result becomes the target of the second invocation, which yields the session.
     */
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

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
