package app.ui;

/** Stand-in for the map SDK's remote marker: a marker the placeholder map holds. */
public final class MarkerDelegate {
    final MarkerOptions options;

    MarkerDelegate(MarkerOptions options) {
        this.options = options;
    }
}
