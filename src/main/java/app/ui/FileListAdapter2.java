/*
 * Backs a list of FileItem rows, inflating picker_item_file rows and reusing them through an
 * ItemViewHolder2 kept in each row's tag. Each row gets an icon and type label from the item, then
 * the item binds its own fields into the holder.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class FileListAdapter2 extends BaseAdapter {
    protected final Context context;
    /**
     * Read only; the adapter shows the caller's list as is, so changes to it appear after the next
     * redraw.
     */
    final ArrayList<? extends FileItem> items;

    @Override
    public Object getItem(int i) {
        return (FileItem) items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public FileListAdapter2(Context context, ArrayList<? extends FileItem> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public boolean isEnabled(int i) {
        // Each row's clickability is decided by its item.
        return this.items.get(i).isEnabled();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ItemViewHolder2 itemViewHolder;
        // A null view means no recycled row is available, so a new one is inflated and given a
        // holder; otherwise the holder stored earlier in the tag is reused.
        if (view == null) {
            view = View.inflate(this.context, R.layout.picker_item_file, null);
            itemViewHolder = new ItemViewHolder2(view);
            view.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder2) view.getTag();
        }
        FileItem fileItem = items.get(i);
        // A nonzero depth is used as an image resource id with an empty type label; zero falls
        // back to the generic file icon with the item's name as the label.
        if (fileItem.depth != 0) {
            itemViewHolder.image.setImageResource(fileItem.depth);
            itemViewHolder.type.setText("");
        } else {
            itemViewHolder.image.setImageResource(R.drawable.picker_file);
            itemViewHolder.type.setText(fileItem.name);
        }
        fileItem.bind(itemViewHolder);
        // With exactly one item the divider is hidden (8 is View.GONE).
        if (getCount() == 1) {
            itemViewHolder.divider.setVisibility(8);
        }
        return view;
    }
}
