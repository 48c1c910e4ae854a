/*
 * Adapts a paged list of search items to RecyclerView rows. getItemViewType reads the item at a
 * position from pending changes when present, or else from the current page list. It maps progress
 * items to type 1, which onCreateViewHolder turns into a HeaderViewHolder, while other types get a
 * SearchResultViewHolder. onBindItem hands each result holder the current query and whether its
 * row is last.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchResultsAdapter extends PagedListAdapter {


    /**
     * Read on every bind rather than kept in holders, so rows bound after a change see the new
     * query; it stays null until assigned.
     */
    String query;

    private Context context;
    private Selector<SearchItem> items;

    public SearchResultsAdapter(Context context, DataSource<SearchItem> dataSource, Selector<SearchItem> items) {
        super((DataSource) dataSource);
        this.context = context;
        this.items = items;
    }


    @Override
    public final int getItemViewType(int value) {
        Item item;
        // Pending changes, when present, take precedence over the page at currentIndex; onBindItem
        // applies the same rule to get its size.
        if (this.pendingChanges != null) {
            item = (Item) this.pendingChanges.items.get(value);
        } else {
            DataSource pages = this.pagedList;
            item = (Item) pages.lists[pages.currentIndex].get(value);
        }
        // A progress item yields type 1, which selects the header holder; every other item falls
        // back to the superclass type.
        return ((SearchItem) item instanceof SearchFragment.ProgressItem) ? 1 : super.getItemViewType(value);
    }


    @Override
    public final void onBindItem(RecyclerView.ViewHolder viewHolder, int value, Item selection) {
        SearchResultViewHolder holder = (SearchResultViewHolder) viewHolder;
        SearchItem item = (SearchItem) selection;
        String query = this.query;
        int size;
        if (this.pendingChanges != null) {
            size = this.pendingChanges.items.size();
        } else {
            DataSource pages = this.pagedList;
            size = pages.lists[pages.currentIndex].size();
        }
        // With 5 items only position 4 counts as last, because the size comes from the same source
        // getItemViewType reads.
        boolean isLast = value == size - 1;
        holder.bind(item, query, isLast);
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new HeaderViewHolder(this.context, this.items);
            default:
                return new SearchResultViewHolder(this.context, this.items);
        }

    }


    /**
     * Renders a fixed header row: a text view on a tinted background added to the item view, with
     * no per-item binding.
     */
    public final class HeaderViewHolder extends SearchResultViewHolder {

        public HeaderViewHolder(Context context, Selector<SearchItem> items) {
            super(context, items);
        }

        @Override
        protected final void initViews(Context context, Selector<SearchItem> selector) {
            try {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the full width and
                // is as tall as its content.
                this.itemView.setLayoutParams((ViewGroup.LayoutParams) new RecyclerView.LayoutParams(-1, -2));
                int text = R.string.main_search_global_header;
                View divider = this.itemView;
                // The colour holder is looked up reflectively; an invoked method's own exception is rethrown unwrapped.
                Object instance;
                try {
                    instance = ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02ca", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The row and the header text both get the theme's divider colour passed through
                // scaleColor with 0.9375, each read from a freshly fetched instance.
                int backgroundColor = ThemeColors.scaleColor(((ThemeColors) ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getField("\u02ca").get(instance)).dividerColor, 0.9375D);
                divider.setBackgroundColor(backgroundColor);
                TextView header;
                (header = new TextView(context)).setText(text);
                header.setTextSize(16.0f);
                // 12dp of left padding and 8dp top and bottom, converted to pixels; the right side
                // gets none.
                header.setPadding(DisplayMetricsHelper.dpToPx(12.0f), DisplayMetricsHelper.dpToPx(8.0f), 0, DisplayMetricsHelper.dpToPx(8.0f));
                Object headerInstance;
                try {
                    headerInstance = ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02ca", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int color = ThemeColors.scaleColor(((ThemeColors) ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getField("\u02ca").get(headerInstance)).dividerColor, 0.9375D);
                header.setBackgroundColor(color);
                Object textInstance;
                try {
                    textInstance = ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02ca", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The text colour is the theme's bubbleGlow, used unscaled.
                color = ((ThemeColors) ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getField("\u02ca").get(textInstance)).bubbleGlow;
                header.setTextColor(color);
                ((ViewGroup) this.itemView).addView(header);
            } catch (Throwable thrown) {
                // Any throwable from the block, including checked reflection exceptions,
                // propagates unchanged rather than wrapped.
                throw sneakyThrow(thrown);
            }
        }


        /**
         * Left empty and without calling super, so header rows ignore the item, the query and the
         * isLast flag.
         */
        @Override
        public final void bind(SearchItem item, String query, boolean isLast) {
        }

        /**
         * The cast to T is erased, so the original throwable is thrown as-is without being
         * declared; the return type only lets callers write throw.
         */
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
