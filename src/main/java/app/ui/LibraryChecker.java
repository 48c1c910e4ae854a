/*
 * Checks once, when the class loads, whether a class can be found by name, and caches that answer
 * for callers.
 */
package app.ui;

public final class LibraryChecker {
   private static boolean available;

   public static boolean isAvailable() {
      return available;
   }

   static {
      try {
         Class.forName("");
         available = true;
      } catch (ClassNotFoundException e) {
         available = false;
      }

   }
}
