/*
 * Inverts the audio auto-load flag by running the reflective holder-then-session lookup twice. It
 * writes the negation of the flag read from the second lookup into the session from the first.
 * Exceptions from reflection are unwrapped, and every throwable escapes apply through the rethrow
 * helper.
 */
package app.ui;

final class SettingToggle implements Action {
   public static final SettingToggle INSTANCE = new SettingToggle();

   @Override
   public final void apply() {
      try {
         Object holder;
         try {
            holder = ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(null, new Object[0]);
         } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
               throw cause;
            }
            throw t;
         }
         AccountSession session;
         try {
            session = (AccountSession) ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(holder, new Object[0]);
         } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
               throw cause;
            }
            throw t;
         }
         // This second lookup repeats the same two calls independently; only its flag is read.
         Object currentHolder;
         try {
            currentHolder = ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(null, new Object[0]);
         } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
               throw cause;
            }
            throw t;
         }
         AccountSession current;
         try {
            current = (AccountSession) ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(currentHolder, new Object[0]);
         } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
               throw cause;
            }
            throw t;
         }
         // The read happens before the write, so for a single session the flag ends up as the
         // opposite of its state at the time of the call.
         session.setAudioAutoLoadEnabled(!current.isAudioAutoLoadEnabled());
      } catch (Throwable t) {
         // apply declares no checked exceptions, so this lets any failure propagate unwrapped.
         throw rethrow(t);
      }
   }

   public SettingToggle() {
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
