/*
 * Performs one step against a HistoryPanel: it returns early when access$1300 is false, otherwise
 * performs the access$1200 object with haptic feedback, then calls access$2600 and access$4100.
 */
package app.ui;

final class HapticRunnable implements Runnable {
    private HistoryPanel owner;
    private int delayMs;

    HapticRunnable(HistoryPanel historyPanel, int delay) {
        owner = historyPanel;
        delayMs = delay;
    }

    @Override
    public final void run() {
        if (!HistoryPanel.access$1300(owner)) return;
        if (HistoryPanel.access$1200(owner) != null) {
            HistoryPanel.access$1200(owner).perform();
            HistoryPanel.access$3400(owner).performHapticFeedback(3);
        }
        HistoryPanel.access$2600(owner, true);
        // The delay drops by 100 but never below 50, so 300 gives 200 and 120 gives 50.
        HistoryPanel.access$4100(owner, Math.max(50, delayMs - 100));
    }
}
