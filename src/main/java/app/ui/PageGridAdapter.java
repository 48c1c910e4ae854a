package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Page grid adapter. The list is flat: each non-empty group adds a section item and then its
 * events. Item view type 1 marks section items and type 0 marks pages.
 */
public final class PageGridAdapter extends RecyclerView.Adapter implements ResultCallback
{
    /**
     * Holder for section rows. bind does nothing, so the row is only the 1x1 placeholder and
     * photoView is never used.
     */
    final class EmptyHolder extends PageHolder
    {

        public final void bind(ChatEvent item)
        {
        }

        public EmptyHolder(View itemView)
        {
            super(itemView);
        }
    }

    public class PageHolder extends RecyclerView.ViewHolder
    {

        /**
         * The item is kept so the click listener can report it. photoView is set only when the
         * item view is a CachedImageView, which onCreateViewHolder creates only for view type 0.
         */
        public void bind(ChatEvent item)
        {
            this.item = item;
            photoView.loadImage(item.photo);
        }

        final PageGridAdapter getOwner()
        {
            return PageGridAdapter.this;
        }

        public PageHolder(View itemView)
        {
            super(itemView);
            if (itemView instanceof CachedImageView)
            {
                int padding = DisplayMetricsHelper.dpToPx(5F);
                photoView = (CachedImageView)itemView;
                photoView.setPadding(padding, padding, padding, padding);

                final PageHolder holder = this;
                photoView.setOnClickListener(new android.view.View.OnClickListener() {

                    public final void onClick(View view)
                    {
                        // A click that comes before the first bind has no item, so it is ignored.
                        if (holder.item != null)
                        {
                            HistoryPanel historypanel = holder.getOwner().callbacks;
                            ChatEvent mediaevent = holder.item;
                            historypanel.itemListener.onItemClick(mediaevent);
                        }
                    }
                });
            }
        }

        ChatEvent item;
        private CachedImageView photoView;

    }


    final class SectionItem extends ChatEvent
    {

        public SectionItem(Query source, Integer index, Long timestamp)
        {
            super(source, index, timestamp);
        }
    }


    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((PageHolder)holder).bind((ChatEvent)items.get(position));
    }

    /**
     * onCreateViewHolder and the span lookup in the constructor both rely on these two values.
     */
    public final int getItemViewType(int position)
    {
        if (items.get(position) instanceof SectionItem)
        {
            return 1;
        } else
        {
            return 0;
        }
    }

    public final int getItemCount()
    {
        return items.size();
    }

    /**
     * data must be an ArrayList of ChatEventGroup, or the cast throws. The list is rebuilt from
     * scratch. An empty group adds neither a header nor events. For example, groups of 3 and 2
     * events give 7 items: header, 3 pages, header, 2 pages.
     */
    public final void accept(Object data)
    {
        ArrayList data1 = (ArrayList)data;


        items.clear();
        for(ChatEventGroup group: (ArrayList<ChatEventGroup>)data1) {

            List<ChatEvent> events = group.events;
            if(events.size() > 0) {

                // Each group starts with a full-width header built from its first event
                ChatEvent chatEvent = events.get(0);
                // The header copies the first event's index, so the scroll listener gives it the
                // same selection as its group.
                items.add(new SectionItem((Query)chatEvent.source, chatEvent.index, chatEvent.timestamp));
            }
            items.addAll(events);
        }

        notifyDataSetChanged();
    }


    /**
     * View type 0 gets a 70dp square image. Any other type gets a 1x1 placeholder.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch(viewType) {

            case 0x0:
                CachedImageView cachedImageView = new CachedImageView(parent.getContext());
                int size = DisplayMetricsHelper.dpToPx(70F);

                cachedImageView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
                return new PageHolder(cachedImageView);
        }

        View view = new View(parent.getContext());
        view.setLayoutParams(new android.widget.FrameLayout.LayoutParams(1, 1));
        return new EmptyHolder(view);
    }


    /**
     * recyclerView must already have a GridLayoutManager, or the cast below throws. The
     * constructor registers this adapter on the session's media task and on its own binder, which
     * ThumbnailAdapter later shares.
     */
    public PageGridAdapter(HistoryPanel callbacks, RecyclerView recyclerView)
    {
        items = new ArrayList();
        autoScroll = true;
        // -1 means no page has been selected yet, so the first visible index will differ and be
        // taken.
        selectedIndex = -1;

        try {

            this.callbacks = callbacks;
            this.recyclerView = recyclerView;
            eventBus = new MemberStatusBinder();

            MemberStatusBinder eventbus = eventBus;

            // The session is obtained through a runtime-resolved entry class
            Object instance;
            try {
                instance = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                // A reflective call wraps errors in InvocationTargetException. Rethrowing the
                // cause passes on the original error.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession session;
            try {
                session = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(instance, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession.Settings settings = session.getSettings();
            MediaTask session1 = settings.mediaTask;

            session1.addCallback(this);

            MemberStatusBinder.Binding binding = eventbus. new Binding(session1, this);
            eventbus.bindings.add(binding);

            final GridLayoutManager manager = (GridLayoutManager)recyclerView.getLayoutManager();
            final PageGridAdapter adapter = this;
            // Section headers span the full row
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                public final int getSpanSize(int pos)
                {
                    if (adapter.getItemViewType(pos) == 1) {
                        return manager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });


            final GridLayoutManager finalManager = manager;
            // Keeps the thumbnail strip selection in sync with the first visible page
            RecyclerView.OnScrollListener aux = new RecyclerView.OnScrollListener()
            {
                private ChatEvent current;

                public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);

                    GridLayoutManager layoutManager = finalManager;
                    // The first wholly visible item, or -1 when none is.
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // currentIndex is never changed, so the check below only stops when no view
                    // was found.
                    int currentIndex = -1;

                    if(position == currentIndex) {
                        return;
                    }

                    current = adapter.items.get(position);
                    Integer index = current.index;
                    // Items with no index leave the selection unchanged.
                    if (index != null && index.intValue() != adapter.selectedIndex)
                    {
                        adapter.selectedIndex = index.intValue();
                        // A thumbnail tap clears autoScroll. The next change then skips the strip
                        // and turns autoScroll back on, so the scroll caused by the tap does not
                        // move the highlight.
                        if (adapter.thumbnailAdapter != null && adapter.autoScroll)
                        {
                            ThumbnailAdapter thumbnailadapter = adapter.thumbnailAdapter;
                            int mIdx = index.intValue();
                            int previousIndex = thumbnailadapter.selectedIndex;

                            // The first thumbnail with a matching index wins. If none matches, the
                            // strip's selection stays as it was.
                            for (int i = 0; i < thumbnailadapter.items.size(); i++)
                            {
                                Integer index1 = thumbnailadapter.items.get(i).index;
                                if (index1 != null && index1.intValue() == mIdx)
                                {
                                    thumbnailadapter.selectedIndex = i;
                                    // Both the old and the new position are refreshed so that the
                                    // old highlight is cleared.
                                    thumbnailadapter.notifyItemRangeChanged(previousIndex, 1);
                                    thumbnailadapter.notifyItemRangeChanged(thumbnailadapter.selectedIndex, 1);
                                    return;
                                }
                            }
                            return;
                        }
                        adapter.autoScroll = true;
                    }
                }
            };

            recyclerView.addOnScrollListener(aux);


        } catch (Throwable ex) {
            throw reThrowError(ex);
        }


    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException reThrowError(Throwable thrown) throws T {
        throw (T) thrown;
    }

    ThumbnailAdapter thumbnailAdapter;

    HistoryPanel callbacks;
    RecyclerView recyclerView;

    MemberStatusBinder eventBus;

    ArrayList<ChatEvent> items;
    boolean autoScroll;
    int selectedIndex;
}
