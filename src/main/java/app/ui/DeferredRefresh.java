/*
 * Runnable that calls ParentFragment.refresh on the fragment given at construction; each run
 * repeats that call.
 */
package app.ui;

final class DeferredRefresh implements Runnable {

	private final ParentFragment parentFragment;

    public DeferredRefresh(ParentFragment parentFragment) {
		this.parentFragment = parentFragment; }

    @Override
    public final void run() {
        ParentFragment.refresh(parentFragment);
    }
}
