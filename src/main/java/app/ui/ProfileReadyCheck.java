/*
 * Reports the current session's audio auto-load flag. It reaches the AccountSession through two
 * reflective no-argument calls: a static one that returns a holder, then one on that holder that
 * returns the session. Failures are unwrapped from reflection and rethrown unchanged.
 */
package app.ui;

final class ProfileReadyCheck implements BooleanSource {
   /**
    * Holds no state, so a single shared instance serves every caller.
    */
   public static final ProfileReadyCheck INSTANCE = new ProfileReadyCheck();

   @Override
   public final boolean isChecked() {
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
         // Any session method failure escapes through rethrow like the reflection errors.
         return session.isAudioAutoLoadEnabled();
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public ProfileReadyCheck() {
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
