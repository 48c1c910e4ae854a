/*
 * Handles the quote close button by asking the quote fragment's parent to close the quote. It does
 * nothing when the parent is missing or is not a QuoteHostFragment.
 */
package app.ui;

import android.view.View;

final class QuoteCloseListener implements View.OnClickListener {
  private final QuoteFragment fragment;

  @Override
  public final void onClick(View view) {
    androidx.fragment.app.Fragment parent = fragment.getParentFragment();
    if (parent instanceof QuoteHostFragment) {
      ((QuoteHostFragment) parent).closeQuote();
    }
  }

  public QuoteCloseListener(QuoteFragment quoteFragment) {
    fragment = quoteFragment;
  }
}
