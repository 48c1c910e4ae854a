package app.ui;

import android.os.Build;

import com.facebook.common.time.RealtimeSinceBootClock;
import com.facebook.soloader.nativeloader.NativeLoader;

public final class NativeLibLoader {
  
  private String tag;
  
  public NativeLibLoader(String tag) {
    this.tag = tag;
  }
  
  public NativeLibLoader() {}
  
  public String name;
  
  public long startTime;
  
  /**
   * Logs at most once per set name; startTime must be on the RealtimeSinceBootClock.get().now() scale.
   */
  public final void logLoadTime() {
    if (this.name != null) {
      Logger.log(this.tag, name + " loaded in " + (RealtimeSinceBootClock.get().now() - startTime) + " ms");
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
        NativeLoader.loadLibrary("fb_jpegturbo");
      } catch (UnsatisfiedLinkError e) {
        // optional on old platforms; failure is ignored
      }
    }
  
    NativeLoader.loadLibrary("static-webp");
    loaded = true;
  }
}
}
