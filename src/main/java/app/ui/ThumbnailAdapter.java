/*
 * Shows one thumbnail per non-empty group, taken from the same media task results that feed
 * PageGridAdapter, and highlights the row at selectedIndex in grey. Tapping a thumbnail moves the
 * highlight, clears the page adapter's autoScroll and scrolls the page grid so the first page with
 * a matching id sits at the top. The constructor registers with the session's MediaTask and adds a
 * Binding to the page adapter's MemberStatusBinder, so the page adapter must exist first. The page
 * grid's scroll listener also changes selectedIndex.
 */
package app.ui;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ThumbnailAdapter extends RecyclerView.Adapter implements ResultCallback
{

    public final class ThumbnailHolder extends RecyclerView.ViewHolder
    {



        final ThumbnailAdapter getOwner()
        {
            return ThumbnailAdapter.this;
        }

        /**
         * Wraps a new CachedImageView centred (gravity 17) in a square as wide and tall as the
         * LinearLayout's current height. Before that layout has been measured, its height and so
         * the square are 0.
         */
        public ThumbnailHolder(Context context, FrameLayout frameLayout)
        {
            super(frameLayout);
            frame = frameLayout;
            thumbView = new CachedImageView(context);

            final ThumbnailHolder holder = this;
            int thumbMargin = DisplayMetricsHelper.dpToPx(2.0F);
            thumbView.setPadding(thumbMargin, thumbMargin, thumbMargin, thumbMargin);

            android.widget.FrameLayout.LayoutParams params1 = new android.widget.FrameLayout.LayoutParams(lLayout.getHeight(), lLayout.getHeight(), 17);
            frameLayout.addView(thumbView, params1);
            frameLayout.setOnClickListener(new android.view.View.OnClickListener()
            {

                public final void onClick(View view)
                {
                    // Both the old and the new position are redrawn, so only the tapped row keeps
                    // the highlight. position holds the value set by the last bind.
                    int prevIdx = holder.getOwner().selectedIndex;
                    holder.getOwner().selectedIndex = holder.position;
                    holder.getOwner().notifyItemRangeChanged(prevIdx, 1);
                    holder.getOwner().notifyItemRangeChanged(holder.getOwner().selectedIndex, 1);
                    PageGridAdapter pageGridadapter = holder.getOwner().pageAdapter;
                    ChatEvent item = holder.item;
                    // Clearing autoScroll makes the page grid's scroll listener skip the thumbnail
                    // update that this programmatic scroll would otherwise cause.
                    pageGridadapter.autoScroll = false;
                    int idx = 0;
                    // Counts page items until one has a matching id. If none matches, idx ends
                    // equal to the page list's size.
                    Iterator<ChatEvent> iterator = pageGridadapter.items.iterator();
                    do
                    {
                        if (!iterator.hasNext())
                        {
                            break;
                        }
                        ChatEvent next = iterator.next();
                        if (next.id == item.id)
                        {
                            break;
                        }
                        idx++;
                    } while (true);

                    // Scroll the page grid so the selected item is at the top
                    GridLayoutManager gridLayoutManager = (GridLayoutManager)pageGridadapter.recyclerView.getLayoutManager();
                    gridLayoutManager.scrollToPositionWithOffset(idx, 0);
                }
            });
        }

        int position;
        FrameLayout frame;
        ChatEvent item;
        CachedImageView thumbView;


    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {



        // Item and position are refreshed on every bind because the click handler reads them. The
        // row at selectedIndex gets opaque grey 0xffcccccc and every other row gets 0
        // (transparent).
        ThumbnailHolder holder1 = (ThumbnailHolder)holder;
        ChatEvent item = items.get(position);
        holder1.item = item;
        holder1.position = position;
        holder1.thumbView.loadImage(item.thumbnail);
        if (holder1.getOwner().selectedIndex == position)
        {
            holder1.frame.setBackgroundColor(0xffcccccc);
        } else
        {
            holder1.frame.setBackgroundColor(0);
        }

    }

    public final void onViewRecycled(RecyclerView.ViewHolder holder)
    {

    }

    public final int getItemCount()
    {
        return items.size();
    }

    /**
     * Takes the same ArrayList of ChatEventGroup as PageGridAdapter.accept but keeps only each
     * group's first event. For example, groups of 3, 0 and 2 events give 2 thumbnails.
     * selectedIndex is left as it was.
     */
    public final void accept(Object data)
    {

        ArrayList data1 = (ArrayList)data;
        items.clear();

        for(ChatEventGroup group: (ArrayList<ChatEventGroup>)data1) {

            List<ChatEvent> events = group.events;
            if(events.size() > 0) {

                ChatEvent chatEvent = events.get(0);
                items.add(chatEvent);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * viewType is ignored. Every row is built with the context given to the constructor, not the
     * parent's.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ThumbnailHolder(context, new FrameLayout(context));
    }

    protected ThumbnailAdapter(Context context, PageGridAdapter pageGridadapter, LinearLayout linearlayout)
    {
        items = new ArrayList();
        // Starting at 0 highlights the first thumbnail before any selection is made.
        selectedIndex = 0;

        try {

            lLayout = linearlayout;
            this.context = context;
            pageAdapter = pageGridadapter;

            MemberStatusBinder eventbus = pageGridadapter.eventBus;

            // The session is obtained through a runtime-resolved entry class
            Object instance;
            try {
                // Same reflective two-step lookup of the AccountSession as in the other adapters.
                // A wrapped cause is thrown in place of the reflective wrapper.
                instance = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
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
            SettingsComponent settingscomponent = session.getSettings();
            MediaTask session1 = settingscomponent.mediaTask;

            session1.addCallback(this);
            // The Binding goes into the page adapter's binder, so both adapters share a single
            // binding list.
            MemberStatusBinder.Binding binding = eventbus. new Binding(session1, this);
            eventbus.bindings.add(binding);

        } catch (Throwable ex) {
            throw reThrowError(ex);
        }

    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException reThrowError(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private Context context;
    PageGridAdapter pageAdapter;
    /**
     * Its height sets the size of each thumbnail when a holder is created.
     */
    LinearLayout lLayout;
    ArrayList<ChatEvent> items;
    int selectedIndex;



}
