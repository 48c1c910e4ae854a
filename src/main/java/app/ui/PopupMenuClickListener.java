/*
 * Popup-menu listener bound to one DocumentHolder and the view captured at construction; whichever
 * item is chosen, it passes that view to the holder's handler and returns the handler's result as
 * the consumed flag.
 */
package app.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

final class PopupMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    private final View view;
    private final DocumentHolder holder;

    public PopupMenuClickListener(DocumentHolder documentHolder, View view) {
        this.holder = documentHolder;
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return DocumentHolder.onMenuItemSelected(this.holder, this.view);
    }
}
