/*
 * Flips image auto-load on an AccountSession reached by reflection. A static holder method is
 * called with no receiver, then a getter is called on its result, and this pair runs twice: once
 * for the session that is written and once for the session that is read. Any throwable stops apply
 * before the setter and reaches the caller unwrapped.
 */
package app.ui;

final class ModeFlagApplier implements Action {
    public static final ModeFlagApplier INSTANCE = new ModeFlagApplier();

    @Override
    public final void apply() {
        try {
            // The component is obtained reflectively through a holder class resolved at runtime
            Object holder;
            try {
                // Null arguments to getMethod and invoke mean no parameter types and no call
                // arguments.
                holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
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
            Object currentHolder;
            try {
                currentHolder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession current;
            try {
                current = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(currentHolder, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Example: if image auto-load is true on the session that is read,
            // setImageAutoLoadEnabled(false) is called on the one that is written.
            component.setImageAutoLoadEnabled(!current.isImageAutoLoadEnabled());
        }
        catch (Throwable throwable) {
            throw ModeFlagApplier.rethrow(throwable);
        }
    }

    public ModeFlagApplier() {
    }

    /**
     * This is an unchecked cast through the erased T; the method always throws and never returns
     * its declared value.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
