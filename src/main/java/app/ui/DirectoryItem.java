/*
 * A list item for a directory: it always reports itself as a directory and binds only its file
 * name, hiding the subtitle.
 */
package app.ui;

import android.view.View;

import java.io.File;

public final class DirectoryItem extends FileItem {
    public DirectoryItem(File file, int indent) {
        // The checked flag is always false and the name field null; the row title comes from the
        // file, not from that field.
        super(file, false, null, indent);
    }

    @Override
    public final boolean isDirectory() {
        return true;
    }

    @Override
    public final String getName() {
        return super.getName();
    }

    @Override
    public final void bind(ItemViewHolder2 holder) {
        String title = super.getName();
        // The divider is left as the recycled view had it, unlike StorageItem, which hides it.
        holder.title.setVisibility(View.VISIBLE);
        holder.title.setText(title);
        holder.subtitle.setVisibility(View.GONE);
    }
}
