/*
 * Touch listener that passes each event and its owning InputBarFragment to onRecordTouch. That
 * method's return value tells the view whether the event was consumed.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

final class TouchForwarder implements View.OnTouchListener {
    private final InputBarFragment owner;

    public TouchForwarder(InputBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return InputBarFragment.onRecordTouch(owner, event);
    }
}
