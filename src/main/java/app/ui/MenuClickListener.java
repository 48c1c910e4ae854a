/*
 * Adapts a popup-menu selection into DocumentMessageViewHolder.handleMenuClick for one holder. The
 * selected item is ignored, so every entry triggers the same handler.
 */
package app.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

final class MenuClickListener implements PopupMenu.OnMenuItemClickListener {

    private final DocumentMessageViewHolder owner;

    public MenuClickListener(DocumentMessageViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The handler's return value decides whether the click counts as consumed.
        return DocumentMessageViewHolder.handleMenuClick(owner);
    }
}
