/*
 * A row for the external storage root that shows a caller-given label instead of the directory's
 * own file name, with no subtitle or divider.
 */
package app.ui;

import android.os.Environment;
import android.view.View;

public final class StorageItem extends FileItem {
    private final String displayName;

    public StorageItem(String rootName, int indent) {
        // The name field is set to an empty string; getName below returns the label instead.
        super(Environment.getExternalStorageDirectory(), false, "", indent);
        this.displayName = rootName;
    }

    @Override
    public final String getName() {
        return displayName;
    }

    @Override
    public final void bind(ItemViewHolder2 holder) {
        String title = displayName;
        holder.title.setVisibility(View.VISIBLE);
        holder.title.setText(title);
        holder.subtitle.setVisibility(View.GONE);
        // The divider is hidden as well, unlike DirectoryItem, which leaves it unchanged.
        holder.divider.setVisibility(View.GONE);
    }
}
