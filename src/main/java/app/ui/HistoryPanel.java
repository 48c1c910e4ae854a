/*
 * Builds the emoji panel in a vertical layout: a strip, the recent grid, the pick grid, an
 * optional sticker grid and a row with the clear and delete keys. Both emoji grids come from grid,
 * which records their adapters in creation order, so the recent grid's adapter sits at index 0.
 * Picks and key presses call the Listener directly, so setListener must be called before the user
 * touches the panel. The delete key deletes once on a short tap, while holding it schedules a
 * repeat through the access$ helpers.
 */
package app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The emoji panel under the message field: a strip on top (the sticker packs' thumbnails when stickers are on), the
 * recent emoji and the emoji to pick, and a delete key that repeats while it is held. Picks go to its {@link Listener}.
 */
public class HistoryPanel extends LinearLayout {
    /** What the panel does with the field: its {@link ClearListener} is the one. */
    public interface Listener {
        boolean deleteChar();

        void insertText(String text);

        void showConfirmDialog();

        void notifyResult(ChatEvent event);
    }

    /** A sticker picked in the grid. */
    public interface ItemListener {
        void onItemClick(ChatEvent event);
    }

    /** The action that a held key repeats. */
    public interface RepeatAction {
        void perform();
    }

    private static final String[] EMOJI = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE09",
            "\uD83D\uDE22", "\uD83D\uDE21", "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83D\uDE4F", "\u2764", "\uD83C\uDF89",
            "\uD83D\uDD25"};

    /** The recent emoji, newest first, and the whole set to pick from. */
    public final ArrayList<String> entries = new ArrayList<>();
    public final ArrayList<String> favorites = new ArrayList<>();
    public final ArrayList<BaseAdapter> adapters = new ArrayList<>();
    public final LinearLayout container;
    public ItemListener itemListener;
    private Listener listener;
    private final View deleteKey;
    private boolean held;
    private boolean repeated;
    private RepeatAction repeatAction;

    public HistoryPanel(boolean stickersEnabled, Context context) {
        super(context);
        setOrientation(VERTICAL);
        container = new LinearLayout(context);
        // With stickers off the strip is still added, but with a height of 0.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, stickersEnabled ? DisplayMetricsHelper.dpToPx(48.0F) : 0));
        // Created first, so its adapter is adapters.get(0), the one that pick refreshes.
        GridView recent = grid(context, entries);
        addView(recent, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayMetricsHelper.dpToPx(48.0F)));
        GridView all = grid(context, favorites);
        addView(all, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F));
        if (stickersEnabled) {
            addView(new GridPanelView(context, this), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F));
        }
        LinearLayout keys = new LinearLayout(context);
        Button clear = new Button(context);
        clear.setText(R.string.emoji_clear_recent);
        clear.setOnClickListener(v -> listener.showConfirmDialog());
        keys.addView(clear);
        Button delete = new Button(context);
        delete.setText(R.string.emoji_delete);
        delete.setOnTouchListener(this::onDeleteTouch);
        keys.addView(delete);
        deleteKey = delete;
        addView(keys);
        // Runs after both grids exist, so both adapters are told about the filled set.
        reload();
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
        // Stickers picked in the grid are passed on to the same listener's notifyResult.
        this.itemListener = listener::notifyResult;
    }

    /** Fills the set to pick from again, and shows both lists anew. */
    public final void reload() {
        // Clearing first means that calling reload again does not add the emoji a second time.
        favorites.clear();
        for (String emoji : EMOJI) {
            favorites.add(emoji);
        }
        for (BaseAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
    }

    private GridView grid(Context context, final ArrayList<String> items) {
        GridView grid = new GridView(context);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(DisplayMetricsHelper.dpToPx(40.0F));
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled TextView is reused; any other view is replaced with a new one.
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                view.setTextSize(24.0F);
                view.setText(items.get(position));
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> pick(items.get(position)));
        adapters.add(adapter);
        return grid;
    }

    private void pick(String emoji) {
        listener.insertText(emoji);
        // Moves the pick to the front without duplicates: with recent [A, B, C], picking B gives
        // [B, A, C], and picking D gives [D, A, B, C].
        entries.remove(emoji);
        entries.add(0, emoji);
        adapters.get(0).notifyDataSetChanged();
    }

    private boolean onDeleteTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            held = true;
            repeated = false;
            // Stores the action that the scheduled runnable repeats while held stays true.
            repeatAction = listener::deleteChar;
            // The first repeat is scheduled 500 ms after the press.
            access$4100(this, 500);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            held = false;
            // A short tap deletes one character on release. If the repeat has already run, or the
            // gesture was cancelled, nothing more is deleted.
            if (!repeated && event.getAction() == MotionEvent.ACTION_UP) {
                listener.deleteChar();
            }
        }
        // Consuming every event keeps the rest of the gesture, including the release, coming to
        // this listener.
        return true;
    }

    static boolean access$1300(HistoryPanel panel) {
        return panel.held;
    }

    static RepeatAction access$1200(HistoryPanel panel) {
        return panel.repeatAction;
    }

    static View access$3400(HistoryPanel panel) {
        return panel.deleteKey;
    }

    static void access$2600(HistoryPanel panel, boolean repeated) {
        panel.repeated = repeated;
    }

    /** Runs the held key's action again after delayMs. */
    static void access$4100(HistoryPanel panel, int delayMs) {
        panel.postDelayed(new HapticRunnable(panel, delayMs), delayMs);
    }

    /** The names of the panel's stored settings are hidden: decodes nothing (see the README). */
    static String decryptString(int offset, int length, char key) {
        throw new UnsupportedOperationException("hidden string");
    }
}
