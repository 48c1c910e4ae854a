/*
 * Passes a String result together with two TextViews and a View, all captured at construction, to
 * GroupInfoFragment.showPhoto.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

final class TripleTextRelay implements Callback3 {
    private final TextView textViewA;
    private final View view;
    private final TextView textViewB;

    /**
     * The order of the constructor parameters differs from the order of the fields; showPhoto
     * receives textViewA, textViewB, then view.
     */
    public TripleTextRelay(TextView textViewA, TextView textViewB, View view) {
        this.textViewA = textViewA;
        this.textViewB = textViewB;
        this.view = view;
    }

    @Override
    public final void onResult(Object result) {
        // A non-String result throws ClassCastException.
        String path = (String) result;
        GroupInfoFragment.showPhoto(textViewA, textViewB, view, path);
    }
}
