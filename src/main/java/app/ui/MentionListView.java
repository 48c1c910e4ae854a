package app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The list of suggestions above the input bar. It is as tall as its rows need; a touch below its last row goes to the
 * view under it (the messages).
 */
public class MentionListView extends ListView {
    private View underlyingView;

    public MentionListView(Context context) {
        super(context);
    }

    public final void setUnderlyingView(View view) {
        this.underlyingView = view;
    }

    /** The height that the rows need (0 hides the list). */
    public final void setMinHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (underlyingView != null && pointToPosition((int) event.getX(), (int) event.getY()) == INVALID_POSITION) {
            return underlyingView.dispatchTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    static boolean access$1400(AdapterView.OnItemLongClickListener listener, AdapterView parent, View view, int position, long id) {
        return listener.onItemLongClick(parent, view, position, id);
    }

    static void access$1300(AdapterView.OnItemClickListener listener, AdapterView parent, View view, int position, long id) {
        listener.onItemClick(parent, view, position, id);
    }
}
