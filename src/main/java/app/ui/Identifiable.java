package app.ui;

/** An item with a stable id, as list adapters need for getItemId. */
public interface Identifiable {
    long getId();
}
