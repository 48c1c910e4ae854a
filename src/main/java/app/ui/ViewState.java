package app.ui;

/** State of a view that event handlers update: the last data event, enabled flag and visibility. */
public final class ViewState {
    public final MediaTask<Object> events = new MediaTask<>(null);
    public final MediaTask<Boolean> enabled = new MediaTask<>(Boolean.FALSE);
    public final MediaTask<Integer> visibility = new MediaTask<>(8);
}
