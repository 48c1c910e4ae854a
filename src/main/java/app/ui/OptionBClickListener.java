/*
 * Click handler that carries two radio buttons and three views captured at construction and hands
 * them, with the fragment, to ChannelPrivacyFragment.selectPrivate on each click.
 */
package app.ui;

import android.view.View;
import android.widget.RadioButton;

/**
 * A OnClickListener wrapper.
 */
final class OptionBClickListener implements View.OnClickListener {
    private final ChannelPrivacyFragment fragment;
    private final RadioButton firstButton;
    private final RadioButton secondButton;
    private final View firstView;
    private final View secondView;
    private final View thirdView;

    public OptionBClickListener(final ChannelPrivacyFragment fragment, final RadioButton firstButton, final RadioButton secondButton, final View firstView, final View secondView, final View thirdView) {
        this.fragment = fragment;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public final void onClick(final View view) {
        // Arguments keep the constructor's order; OptionAClickListener has the same parameter list
        // but calls selectPublic, so the two handlers can be built from the same views.
        ChannelPrivacyFragment.selectPrivate(this.fragment, this.firstButton, this.secondButton, this.firstView, this.secondView, this.thirdView);
    }
}
