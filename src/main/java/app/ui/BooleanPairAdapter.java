/*
 * Forwards a two-argument PairListener callback to the activity's onValuesChanged, casting both
 * arguments to Boolean.
 */
package app.ui;

final class BooleanPairAdapter implements PairListener {
    private final StatusBarActivity activity;

    public BooleanPairAdapter(StatusBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        activity.onValuesChanged((Boolean) obj, (Boolean) obj2);
    }
}
