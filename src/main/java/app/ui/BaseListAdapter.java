package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import java.util.ArrayList;

/**
 * A ListView adapter whose rows are {@link ItemRenderer}s: a row's view is made once by its renderer, kept in the view's
 * tag, and bound again for each item it shows.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected final Context context;
    private final ArrayList<ItemRenderer> renderers = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /** A new renderer for one row. */
    public abstract ItemRenderer createHolder();

    public void bindItem(ItemRenderer holder, Object item, int position, Context context) {
        holder.bindView(item, position, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemRenderer holder;
        if (convertView != null && convertView.getTag() instanceof ItemRenderer) {
            holder = (ItemRenderer) convertView.getTag();
        } else {
            holder = createHolder();
            holder.view = holder.createView(getItem(position), parent, context);
            holder.view.setTag(holder);
            renderers.add(holder);
        }
        bindItem(holder, getItem(position), position, context);
        holder.onVisibilityChanged(true);
        return holder.view;
    }

    /** Tells every row it is no longer shown. */
    public void release() {
        for (ItemRenderer holder : renderers) {
            holder.onVisibilityChanged(false);
        }
    }

    /** Releases the rows and forgets them. */
    public void reset() {
        release();
        renderers.clear();
    }
}
