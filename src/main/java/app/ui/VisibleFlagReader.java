/*
 * Reports whether image auto-load is enabled. It reaches an AccountSession by calling a static
 * holder method by reflection and then a getter on the holder it returns; failures propagate
 * unwrapped and undeclared.
 */
package app.ui;

final class VisibleFlagReader implements BooleanSource {
    public static final VisibleFlagReader INSTANCE = new VisibleFlagReader();

    @Override
    public final boolean isChecked() {
        try {
            // The component is obtained reflectively through a holder class resolved at runtime
            Object holder;
            try {
                holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                // An exception thrown by the invoked method arrives wrapped, so its cause is
                // rethrown instead.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession component;
            try {
                component = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(holder, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // This reads the same flag that ModeFlagApplier negates.
            return component.isImageAutoLoadEnabled();
        }
        catch (Throwable throwable) {
            throw VisibleFlagReader.rethrow(throwable);
        }
    }

    public VisibleFlagReader() {
    }

    /**
     * The erased cast lets any throwable, checked or not, leave isChecked.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
