package app.ui;

import android.os.Build;

public final class NativeLibLoader {
  
  private String tag;
  
  public NativeLibLoader(String tag) {
    this.tag = tag;
  }
  
  public NativeLibLoader() {}
  
  public String name;
  
  public long startTime;
  
  /**
   * Logs at most once per set name; startTime must be on the Clock.now() scale.
   */
  public final void logLoadTime() {
    if (this.name != null) {
      ErrorLogger.log(this.tag, name + " loaded in " + (Clock.now() - startTime) + " ms");
      name = null;
    }
  }
  
  private static boolean loaded;
  
  public static void loadNativeLibraries() {
    synchronized(NativeLibLoader.class) {
      // Runs under the class lock; if a load throws, loaded stays false and a later call retries.
      if (loaded) return;
      if (Build.VERSION.SDK_INT <= 16) {
      try {
        LibraryLoader.load("fb_jpegturbo");
      } catch (UnsatisfiedLinkError e) {
        // optional on old platforms; failure is ignored
      }
    }
  
    LibraryLoader.load("static-webp");
    loaded = true;
  }
}
}
