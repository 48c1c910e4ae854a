/*
 * Flips video auto-load on an AccountSession. Two separate reflective lookups, each a static
 * holder method followed by a getter on that holder, give one session to write and one to read,
 * and the value read is negated into the write. A failure in any lookup stops apply before the
 * setter runs.
 */
package app.ui;

final class InvertedFlagApplier implements Action {
    public static final InvertedFlagApplier INSTANCE = new InvertedFlagApplier();

    @Override
    public final void apply() {
        try {
            // The component is obtained reflectively through a holder class resolved at runtime
            Object holder;
            try {
                holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                // A throwable that carries a cause, such as an invocation wrapper, is replaced by
                // that cause; otherwise it is rethrown unchanged.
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
            // Example: if video auto-load reads as false, setVideoAutoLoadEnabled(true) is called.
            component.setVideoAutoLoadEnabled(!current.isVideoAutoLoadEnabled());
        }
        catch (Throwable throwable) {
            throw InvertedFlagApplier.rethrow(throwable);
        }
    }

    public InvertedFlagApplier() {
    }

    /**
     * Erasure makes the cast to T unchecked, so checked exceptions escape apply; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
