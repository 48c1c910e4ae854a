/*
 * A list row backed by a File, which supplies the name, path, modification time and directory
 * test. Subclasses override getSizeText, getName and bind to change what a row shows. Checked
 * state, depth and a name string are public fields that callers set directly. bind fills an
 * ItemViewHolder2 and is the only method here that touches views.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import java.io.File;

public class FileItem {
    protected final File file;
    public String name;
    public boolean checked;
    private boolean enabled;
    public int depth;

    {
        name = null;
        checked = false;
        enabled = true;
        depth = 0;
    }

    private FileItem(File file) {
        this.file = file;
    }

    public FileItem(File file, boolean checked, String path, int indent) {
        this.file = file;
        this.checked = checked;
        name = path;
        depth = indent;
        enabled = true;
    }

    public FileItem(File file, boolean checked, String path) {
        // The chain goes through the two-argument constructor to the private one, so depth stays 0
        // from the initializer.
        this(file, checked);
        this.name = path;
    }

    public FileItem(File file, boolean checked1) {
        this(file);
        this.checked = checked1;
    }

    /**
     * This asks the file system each time it is called, so the answer can change if the file is
     * replaced.
     */
    public boolean isDirectory() { return file.isDirectory(); }

    /**
     * Derived from the File, not from the name field, so passing a path to a constructor does not
     * change the title that bind shows.
     */
    public String getName() {
        return file.getName();
    }

    public final Long getLastModified() {
        return file.lastModified();
    }

    public final String getPath() {
        return file.getPath();
    }

    public String getSizeText(Context ctx) {
        // The base row has no size text; SizedFileItem supplies one.
        return null;
    }

    @Deprecated
    public void onAttach(View view) {
        // no-op
    }

    /**
     * Every constructor leaves this true, and no shown code changes the private field.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void bind(ItemViewHolder2 holder) {
        String title = getName();
        holder.title.setVisibility(View.VISIBLE);
        holder.title.setText(title);
        // The subtitle is shown even though the base getSizeText returns null.
        String size = getSizeText(holder.context);
        holder.subtitle.setVisibility(View.VISIBLE);
        holder.subtitle.setText(size);
        holder.divider.setVisibility(View.VISIBLE);
    }
}
