package app.ui;

/** Something that can be called off. */
public interface Cancelable {
    void cancel();
}
