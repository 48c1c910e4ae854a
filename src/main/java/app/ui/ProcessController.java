/*
 * Ends the app by killing its own process id, and builds a new ActorWakeLock on each createSink
 * call.
 */
package app.ui;

import android.os.Process;

public class ProcessController implements ProcessControl {
    @Override
    public void killProcess() {
        Process.killProcess(Process.myPid());
    }

    @Override
    public CompletionSignal createSink() {
        return new ActorWakeLock();
    }
}
