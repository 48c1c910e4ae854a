/*
 * Marker type that lets ChatSelectionHandler pass shares to a parent fragment.
 */
package app.ui;

public interface ChatSelectionListener extends ShareMenuHost {
}
