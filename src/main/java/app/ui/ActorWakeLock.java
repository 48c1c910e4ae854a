/*
 * Holds a partial wake lock tagged "ActorWakelock" from construction until release() is called,
 * which keeps the CPU running in the meantime. AppContextHolder.appContext must be set before
 * construction.
 */
package app.ui;

import android.os.PowerManager;

public final class ActorWakeLock implements CompletionSignal {
    private final PowerManager.WakeLock wakeLock;

    public ActorWakeLock() {
        // 1 = PowerManager.PARTIAL_WAKE_LOCK
        this.wakeLock = ((PowerManager) AppContextHolder.appContext.getSystemService("power")).newWakeLock(1, "ActorWakelock");
        this.wakeLock.acquire();
    }

    @Override
    public final void release() {
        // The isHeld check makes a second release call do nothing.
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
    }
}
