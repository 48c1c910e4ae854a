/*
 * Relays audio recorder callbacks to the owning InputBarFragment: progress and cancel are posted
 * to the host activity's UI thread, and a long enough stop passes the elapsed time and recorded
 * file path to a ShareCallbacks host.
 */
package app.ui;

final class ChatPanelTimer implements AudioRecorder.RecorderListener {
   final InputBarFragment owner;

   ChatPanelTimer(InputBarFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onProgress(long elapsed) {
      owner.getHostActivity().runOnUiThread(new ElapsedTimeUpdater(this, elapsed));
   }

   @Override
   public final void onCancel() {
      owner.getHostActivity().runOnUiThread(new DeferredTaskRunner(this));
   }

   @Override
   public final void onStop(long elapsed) {
      // Recordings shorter than 1.2 seconds are dropped
      if(elapsed >= 1200L) {
         Object host = owner.getHost();
         if(host instanceof ShareCallbacks) {
            ((ShareCallbacks)host).onResult((int)elapsed, InputBarFragment.getAudioFilePath(this.owner));
         }
      }
   }

   /**
    * Cancels through the owner's hideAudioPanel, which returns at once unless audio mode is on.
    */
   static void cancelRecording(ChatPanelTimer timer) {
      timer.owner.hideAudioPanel(true);
   }
}
