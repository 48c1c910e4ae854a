package app.ui;

/** A message on its way to an actor, with the actor that sent it. */
public final class Loader {
    public final Object key;
    public final Preference callback;
    final LoadTask target;

    Loader(Object key, Preference callback, LoadTask target) {
        this.key = key;
        this.callback = callback;
        this.target = target;
    }
}
