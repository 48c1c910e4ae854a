/*
 * Runnable that, when run, hands its stored ParcelableFragment to
 * ChatPanelFragment.releaseFragment.
 */
package app.ui;

final class FragmentRunnable implements Runnable {
    private final ParcelableFragment fragment;

    public FragmentRunnable(ParcelableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ChatPanelFragment.releaseFragment(this.fragment);
    }
}
