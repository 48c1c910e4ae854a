/*
 * EditText that notifies every registered SelectionListener whenever its selection or cursor
 * moves, after the platform has updated the selection.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class SelectionEditText extends EditText {
    CopyOnWriteArrayList<SelectionListener> listeners = new CopyOnWriteArrayList<>();

    public interface SelectionListener {
        void onChanged();
    }

    public SelectionEditText(Context context) {
        super(context);
    }

    public SelectionEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SelectionEditText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void onSelectionChanged(int i, int i2) {
        super.onSelectionChanged(i, i2);
        // The superclass constructor can report a selection change before this class's field
        // initializers run, while listeners is still null. The copy-on-write list also lets
        // listeners be added or removed while it is being iterated.
        if (this.listeners != null) {
            Iterator<SelectionListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onChanged();
            }
        }
    }
}
