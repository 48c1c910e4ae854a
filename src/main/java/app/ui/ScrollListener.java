/*
 * Scroll-change observer that calls ProfileFragment.onScrolled with the captured fragment and
 * scroll view on each scroll change.
 */
package app.ui;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * A OnScrollChangedListener wrapper.
 */
final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    private final ProfileFragment fragment;
    private final ScrollView scrollView;

    public ScrollListener(final ProfileFragment fragment, final ScrollView scrollView) {
        this.fragment = fragment;
        this.scrollView = scrollView;
    }

    @Override
    public final void onScrollChanged() {
        // The callback carries no arguments, which is why the scroll view is captured at
        // construction.
        ProfileFragment.onScrolled(this.fragment, this.scrollView);
    }
}
