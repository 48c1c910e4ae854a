package app.ui;

/**
 * A wrapper class to update an AsyncLayoutView with new state.
 */
final class ViewValueUpdater implements Runnable {
    private final AsyncLayoutView view;
    private final Object value;

    public ViewValueUpdater(AsyncLayoutView view, Object value) {
        super();
        this.view = view;
        this.value = value;
    }

    @Override
    public final void run() {
        view.onLayoutResult(view.layoutResult = value);
        view.invalidate();
    }
}
