package app.ui;

import android.view.View;
import android.widget.TextView;

final class TripleTextRelay implements AsyncHelper2.Callback {
    private final TextView textViewA;
    private final View view;
    private final TextView textViewB;

    public TripleTextRelay(TextView textViewA, TextView textViewB, View view) {
        this.textViewA = textViewA;
        this.textViewB = textViewB;
        this.view = view;
    }

    @Override
    public final void onValue(Object result) {
        String path = (String) result;
        GroupInfoFragment.access$1800(textViewA, textViewB, view, path);
    }
}
